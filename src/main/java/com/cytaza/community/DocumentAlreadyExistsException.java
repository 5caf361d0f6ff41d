package com.cytaza.community;

/**
 * Thrown when a document with the same document ID already exists.
 */
public class DocumentAlreadyExistsException extends JiveException {

    /**
     * A JiveException but not a DuplicateIDException, so each of the two must be caught on its
     * own.
     */
    public DocumentAlreadyExistsException() {
    }

    public DocumentAlreadyExistsException(String message) {
        super(message);
    }

    public DocumentAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public DocumentAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
