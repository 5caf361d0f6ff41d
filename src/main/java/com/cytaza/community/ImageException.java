package com.cytaza.community;

/**
 * Thrown when an image cannot be added or read.
 */
public class ImageException extends JiveException {

    /**
     * A JiveException, so a handler for JiveException also catches image failures.
     */
    public ImageException() {
    }

    public ImageException(String message) {
        super(message);
    }

    public ImageException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageException(Throwable cause) {
        super(cause);
    }
}
