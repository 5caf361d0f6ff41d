/*
 * Checked exception for a missing forum message; as a NotFoundException it is caught by any
 * handler for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a forum message does not exist.
 */
public class ForumMessageNotFoundException extends NotFoundException {

    public ForumMessageNotFoundException() {
    }

    public ForumMessageNotFoundException(String message) {
        super(message);
    }

    public ForumMessageNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ForumMessageNotFoundException(Throwable cause) {
        super(cause);
    }
}
