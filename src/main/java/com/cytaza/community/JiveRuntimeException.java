package com.cytaza.community;

/**
 * Base of the unchecked exceptions of the community layer.
 */
public class JiveRuntimeException extends RuntimeException {

    /**
     * Unchecked, and not a JiveException, so a handler for JiveException does not catch it.
     */
    public JiveRuntimeException() {
    }

    public JiveRuntimeException(String message) {
        super(message);
    }

    public JiveRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public JiveRuntimeException(Throwable cause) {
        super(cause);
    }
}
