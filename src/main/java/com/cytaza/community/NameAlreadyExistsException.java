package com.cytaza.community;

/**
 * Thrown when an object is given a name that another object of its kind already has.
 */
public class NameAlreadyExistsException extends JiveException {

    /**
     * A JiveException, kept apart from DuplicateIDException so a name clash can be handled on its
     * own.
     */
    public NameAlreadyExistsException() {
    }

    public NameAlreadyExistsException(String message) {
        super(message);
    }

    public NameAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public NameAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
