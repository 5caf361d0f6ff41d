package com.cytaza.community;

/**
 * Thrown when a status level clashes with an existing one by name or point range.
 */
public class StatusLevelAlreadyExistsException extends JiveException {

    /**
     * A JiveException but not a StatusLevelException, so a handler for StatusLevelException does
     * not catch it.
     */
    public StatusLevelAlreadyExistsException() {
    }

    public StatusLevelAlreadyExistsException(String message) {
        super(message);
    }

    public StatusLevelAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public StatusLevelAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
