package com.cytaza.community;

/**
 * Thrown when a requested object does not exist.
 */
public class NotFoundException extends JiveException {

    /**
     * Parent of the community layer's not-found exceptions, so a single catch here covers them
     * all.
     */
    public NotFoundException() {
    }

    public NotFoundException(String message) {
        super(message);
    }

    public NotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotFoundException(Throwable cause) {
        super(cause);
    }
}
