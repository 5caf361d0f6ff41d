/*
 * Checked exception for a missing community; as a NotFoundException it is caught by any handler
 * for that type or for JiveException.
 */
package com.cytaza.community;

/**
 * Thrown when a community does not exist.
 */
public class CommunityNotFoundException extends NotFoundException {

    public CommunityNotFoundException() {
    }

    public CommunityNotFoundException(String message) {
        super(message);
    }

    public CommunityNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommunityNotFoundException(Throwable cause) {
        super(cause);
    }
}
