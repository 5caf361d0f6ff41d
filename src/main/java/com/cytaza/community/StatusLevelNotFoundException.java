/*
 * Checked exception for a missing status level; as a NotFoundException it is caught by any handler
 * for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a status level does not exist.
 */
public class StatusLevelNotFoundException extends NotFoundException {

    public StatusLevelNotFoundException() {
    }

    public StatusLevelNotFoundException(String message) {
        super(message);
    }

    public StatusLevelNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public StatusLevelNotFoundException(Throwable cause) {
        super(cause);
    }
}
