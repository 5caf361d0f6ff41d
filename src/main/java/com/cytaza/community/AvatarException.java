package com.cytaza.community;

/**
 * Thrown when an avatar cannot be created or changed.
 */
public class AvatarException extends JiveException {

    /**
     * A JiveException, so a handler for JiveException also catches avatar failures.
     */
    public AvatarException() {
    }

    public AvatarException(String message) {
        super(message);
    }

    public AvatarException(String message, Throwable cause) {
        super(message, cause);
    }

    public AvatarException(Throwable cause) {
        super(cause);
    }
}
