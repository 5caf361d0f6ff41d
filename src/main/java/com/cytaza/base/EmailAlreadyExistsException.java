package com.cytaza.base;

/**
 * Thrown when a user with the same email address already exists.
 */
public class EmailAlreadyExistsException extends Exception {

    /**
     * Checked, so a method that throws it must declare it and every caller must handle it.
     */
    public EmailAlreadyExistsException() {
    }

    public EmailAlreadyExistsException(String message) {
        super(message);
    }

    public EmailAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmailAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
