package com.cytaza.base;

/**
 * Thrown when a group with the same name already exists.
 */
public class GroupAlreadyExistsException extends Exception {

    /**
     * Checked: callers that create or rename a group must catch or declare it.
     */
    public GroupAlreadyExistsException() {
    }

    public GroupAlreadyExistsException(String message) {
        super(message);
    }

    public GroupAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public GroupAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
