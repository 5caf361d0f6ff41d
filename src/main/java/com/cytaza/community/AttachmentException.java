package com.cytaza.community;

/**
 * Thrown when an attachment cannot be added or read.
 */
public class AttachmentException extends JiveException {

    /**
     * A JiveException, so a handler for JiveException also catches this one.
     */
    public AttachmentException() {
    }

    public AttachmentException(String message) {
        super(message);
    }

    public AttachmentException(String message, Throwable cause) {
        super(message, cause);
    }

    public AttachmentException(Throwable cause) {
        super(cause);
    }
}
