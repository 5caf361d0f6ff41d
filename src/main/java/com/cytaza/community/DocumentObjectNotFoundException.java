package com.cytaza.community;

/**
 * Thrown when a document or an object of it does not exist.
 */
public class DocumentObjectNotFoundException extends NotFoundException {

    /**
     * A NotFoundException, so a handler for NotFoundException also catches a missing document or
     * object.
     */
    public DocumentObjectNotFoundException() {
    }

    public DocumentObjectNotFoundException(String message) {
        super(message);
    }

    public DocumentObjectNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public DocumentObjectNotFoundException(Throwable cause) {
        super(cause);
    }
}
