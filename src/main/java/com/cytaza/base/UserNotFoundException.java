/*
 * Checked exception for a missing user; each of its four constructors passes message and cause
 * straight to Exception, so callers must catch or declare it.
 */
package com.cytaza.base;

/**
 * Thrown when a user does not exist.
 */
public class UserNotFoundException extends Exception {

    public UserNotFoundException() {
    }

    public UserNotFoundException(String message) {
        super(message);
    }

    public UserNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public UserNotFoundException(Throwable cause) {
        super(cause);
    }
}
