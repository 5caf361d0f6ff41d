package com.cytaza.docverse.exception;

import com.docverse.exceptions.UnrecoverableException;

/**
 * Exception thrown when a deleted document is requested.
 */
public class DeletedDocumentException extends UnrecoverableException {
    /**
     * Only a message is accepted, so any underlying cause must be described in the text.
     */
    public DeletedDocumentException(String string) {
        super(string);
    }
}
