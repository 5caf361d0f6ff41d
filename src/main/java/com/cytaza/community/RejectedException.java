package com.cytaza.community;

/**
 * Thrown when content is rejected, e.g. by an interceptor or a moderation rule.
 */
public class RejectedException extends JiveException {

    /**
     * Parent of PrivateMessageRejectedException, so catching this also covers a rejected private
     * message.
     */
    public RejectedException() {
    }

    public RejectedException(String message) {
        super(message);
    }

    public RejectedException(String message, Throwable cause) {
        super(message, cause);
    }

    public RejectedException(Throwable cause) {
        super(cause);
    }
}
