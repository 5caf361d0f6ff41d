package com.cytaza.community;

/**
 * Thrown when an ID is given that is already in use.
 */
public class DuplicateIDException extends JiveException {

    /**
     * A JiveException, not a NameAlreadyExistsException: a clash of IDs and a clash of names are
     * caught apart.
     */
    public DuplicateIDException() {
    }

    public DuplicateIDException(String message) {
        super(message);
    }

    public DuplicateIDException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicateIDException(Throwable cause) {
        super(cause);
    }
}
