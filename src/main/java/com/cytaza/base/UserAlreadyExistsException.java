package com.cytaza.base;

/**
 * Thrown when a user with the same username already exists.
 */
public class UserAlreadyExistsException extends Exception {

    /**
     * Checked, and separate from EmailAlreadyExistsException, so a duplicate username and a
     * duplicate email can be told apart.
     */
    public UserAlreadyExistsException() {
    }

    public UserAlreadyExistsException(String message) {
        super(message);
    }

    public UserAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public UserAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
