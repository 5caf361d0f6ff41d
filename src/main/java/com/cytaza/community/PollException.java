package com.cytaza.community;

/**
 * Thrown when a poll operation is not possible.
 */
public class PollException extends JiveException {

    /**
     * A JiveException, so a handler for JiveException also catches it.
     */
    public PollException() {
    }

    public PollException(String message) {
        super(message);
    }

    public PollException(String message, Throwable cause) {
        super(message, cause);
    }

    public PollException(Throwable cause) {
        super(cause);
    }
}
