package com.cytaza.community;

/**
 * Thrown when a private message cannot be sent or stored.
 */
public class PrivateMessageRejectedException extends RejectedException {

    /**
     * A RejectedException, so a handler for RejectedException also catches a refused private
     * message.
     */
    public PrivateMessageRejectedException() {
    }

    public PrivateMessageRejectedException(String message) {
        super(message);
    }

    public PrivateMessageRejectedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrivateMessageRejectedException(Throwable cause) {
        super(cause);
    }
}
