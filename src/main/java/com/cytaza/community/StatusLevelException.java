package com.cytaza.community;

/**
 * Thrown when a status level operation is not possible.
 */
public class StatusLevelException extends JiveException {

    /**
     * Not a parent of the already-exists or not-found status level exceptions.
     */
    public StatusLevelException() {
    }

    public StatusLevelException(String message) {
        super(message);
    }

    public StatusLevelException(String message, Throwable cause) {
        super(message, cause);
    }

    public StatusLevelException(Throwable cause) {
        super(cause);
    }
}
