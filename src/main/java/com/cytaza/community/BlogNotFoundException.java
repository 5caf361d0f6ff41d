/*
 * Checked exception for a missing blog; as a NotFoundException it is caught by any handler for
 * that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a blog does not exist.
 */
public class BlogNotFoundException extends NotFoundException {

    public BlogNotFoundException() {
    }

    public BlogNotFoundException(String message) {
        super(message);
    }

    public BlogNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BlogNotFoundException(Throwable cause) {
        super(cause);
    }
}
