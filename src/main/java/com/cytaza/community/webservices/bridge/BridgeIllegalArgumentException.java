/*
 * Signals a rejected argument in a bridge call. Each constructor forwards its arguments unchanged
 * to RemoteBridgeException, which stores the user message key, response and error code for callers
 * to read back.
 */
package com.cytaza.community.webservices.bridge;

import javax.ws.rs.core.Response;

public class BridgeIllegalArgumentException extends RemoteBridgeException {
    /**
     * Message only, so the key and response stay null and the error code stays 0.
     */
    public BridgeIllegalArgumentException(String msg) {
        super(msg);
    }

    public BridgeIllegalArgumentException(String msg, String userMessageKey) {
        super(msg, userMessageKey);
    }

    public BridgeIllegalArgumentException(String msg, String userMessageKey, Throwable e) {
        super(msg, userMessageKey, e);
    }

    public BridgeIllegalArgumentException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    /**
     * Without a cause, but with an explicit error code that getErrorCode returns.
     */
    public BridgeIllegalArgumentException(String msg, String userMessageKey, Response response, int errorCode) {
        super(msg, userMessageKey, response, errorCode);
    }

    public BridgeIllegalArgumentException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, userMessageKey, throwable, response);
    }

    public BridgeIllegalArgumentException(String msg, String userMessageKey, Throwable throwable, Response response,
            int errorCode)
    {
        super(msg, userMessageKey, throwable, response, errorCode);
    }

    /**
     * The cause takes the place of a message string, which is not given here.
     */
    public BridgeIllegalArgumentException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
}
