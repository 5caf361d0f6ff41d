package com.cytaza.base;

/**
 * Thrown when the caller lacks the permission for an operation. Unchecked, so the servlet filters can catch it around the chain.
 */
public class UnauthorizedException extends RuntimeException {

    /**
     * Unchecked, so any method can throw it without declaring it, and callers need not catch it.
     */
    public UnauthorizedException() {
    }

    public UnauthorizedException(String message) {
        super(message);
    }

    public UnauthorizedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnauthorizedException(Throwable cause) {
        super(cause);
    }
}
