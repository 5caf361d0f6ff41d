/*
 * Checked exception for a missing private message; as a NotFoundException it is caught by any
 * handler for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a private message does not exist.
 */
public class PrivateMessageNotFoundException extends NotFoundException {

    public PrivateMessageNotFoundException() {
    }

    public PrivateMessageNotFoundException(String message) {
        super(message);
    }

    public PrivateMessageNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrivateMessageNotFoundException(Throwable cause) {
        super(cause);
    }
}
