/*
 * Checked exception for a missing group; each of its four constructors passes message and cause
 * straight to Exception, so callers must catch or declare it.
 */
package com.cytaza.base;

/**
 * Thrown when a group does not exist.
 */
public class GroupNotFoundException extends Exception {

    public GroupNotFoundException() {
    }

    public GroupNotFoundException(String message) {
        super(message);
    }

    public GroupNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public GroupNotFoundException(Throwable cause) {
        super(cause);
    }
}
