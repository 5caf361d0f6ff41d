/*
 * Checked exception for a missing forum thread; as a NotFoundException it is caught by any handler
 * for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a forum thread does not exist.
 */
public class ForumThreadNotFoundException extends NotFoundException {

    public ForumThreadNotFoundException() {
    }

    public ForumThreadNotFoundException(String message) {
        super(message);
    }

    public ForumThreadNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ForumThreadNotFoundException(Throwable cause) {
        super(cause);
    }
}
