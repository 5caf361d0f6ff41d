package com.cytaza.community;

/**
 * Thrown when the binary body of a document cannot be stored or read.
 */
public class BinaryBodyException extends JiveException {

    /**
     * A JiveException: a handler for JiveException also catches a failed store or read.
     */
    public BinaryBodyException() {
    }

    public BinaryBodyException(String message) {
        super(message);
    }

    public BinaryBodyException(String message, Throwable cause) {
        super(message, cause);
    }

    public BinaryBodyException(Throwable cause) {
        super(cause);
    }
}
