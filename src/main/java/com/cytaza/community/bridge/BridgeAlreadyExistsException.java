package com.cytaza.community.bridge;

import com.cytaza.community.JiveRuntimeException;

/**
 * This exception indicates that the client wishes to add a bridge to an upstream community where one
 * or more bridges already exist. This is an instance of {@link JiveRuntimeException}.
 */
public class BridgeAlreadyExistsException extends JiveRuntimeException {

    /**
     * Unchecked, so callers adding a bridge are not forced to catch it; this form carries no
     * message.
     */
    public BridgeAlreadyExistsException() {
    }

    public BridgeAlreadyExistsException(String message) {
        super(message);
    }

    public BridgeAlreadyExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public BridgeAlreadyExistsException(Throwable cause) {
        super(cause);
    }
}
