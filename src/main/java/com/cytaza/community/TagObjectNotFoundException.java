package com.cytaza.community;

/**
 * Thrown when a tag or a tagged object does not exist.
 */
public class TagObjectNotFoundException extends NotFoundException {

    /**
     * A NotFoundException, so a handler for NotFoundException also catches a missing tag or tagged
     * object.
     */
    public TagObjectNotFoundException() {
    }

    public TagObjectNotFoundException(String message) {
        super(message);
    }

    public TagObjectNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public TagObjectNotFoundException(Throwable cause) {
        super(cause);
    }
}
