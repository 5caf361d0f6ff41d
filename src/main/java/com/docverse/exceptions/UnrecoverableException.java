package com.docverse.exceptions;

/**
 * Thrown when a document operation fails in a way that cannot be recovered from.
 */
public class UnrecoverableException extends Exception {

    /**
     * This is a checked exception. The no-argument form leaves both message and cause null, for
     * callers.
     */
    public UnrecoverableException() {
    }

    public UnrecoverableException(String message) {
        super(message);
    }

    public UnrecoverableException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnrecoverableException(Throwable cause) {
        super(cause);
    }
}
