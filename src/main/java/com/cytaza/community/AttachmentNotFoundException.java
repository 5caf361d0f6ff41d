/*
 * Checked exception for a missing attachment; extending NotFoundException lets callers catch it
 * together with the other not-found cases of the community layer.
 */
package com.cytaza.community;

/**
 * Thrown when an attachment does not exist.
 */
public class AttachmentNotFoundException extends NotFoundException {

    public AttachmentNotFoundException() {
    }

    public AttachmentNotFoundException(String message) {
        super(message);
    }

    public AttachmentNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public AttachmentNotFoundException(Throwable cause) {
        super(cause);
    }
}
