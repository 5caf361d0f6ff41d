package com.cytaza.util;

/**
 * Thrown when an object to be created already exists.
 */
public class AlreadyExistsException extends Exception {

    /**
     * This is a checked exception. The no-argument form leaves both message and cause null.
     */
    public AlreadyExistsException() {
    }

    public AlreadyExistsException(String message) {
        super(message);
    }

    public AlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public AlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
