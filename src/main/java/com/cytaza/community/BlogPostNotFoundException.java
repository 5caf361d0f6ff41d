/*
 * Checked exception for a missing blog post; as a NotFoundException it is caught by any handler
 * for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a blog post does not exist.
 */
public class BlogPostNotFoundException extends NotFoundException {

    public BlogPostNotFoundException() {
    }

    public BlogPostNotFoundException(String message) {
        super(message);
    }

    public BlogPostNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BlogPostNotFoundException(Throwable cause) {
        super(cause);
    }
}
