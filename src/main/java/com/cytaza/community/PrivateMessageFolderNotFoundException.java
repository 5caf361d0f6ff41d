/*
 * Checked exception for a missing private message folder; as a NotFoundException it is caught by
 * any handler for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a private message folder does not exist.
 */
public class PrivateMessageFolderNotFoundException extends NotFoundException {

    public PrivateMessageFolderNotFoundException() {
    }

    public PrivateMessageFolderNotFoundException(String message) {
        super(message);
    }

    public PrivateMessageFolderNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrivateMessageFolderNotFoundException(Throwable cause) {
        super(cause);
    }
}
