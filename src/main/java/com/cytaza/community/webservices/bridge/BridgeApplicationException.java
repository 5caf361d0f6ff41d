/*
 * Marks a bridge error as an application-level failure. Every constructor passes its arguments
 * unchanged to RemoteBridgeException, which holds the message key, response and error code.
 */
package com.cytaza.community.webservices.bridge;

import javax.ws.rs.core.Response;

public class BridgeApplicationException extends RemoteBridgeException {
    public BridgeApplicationException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    public BridgeApplicationException(String msg, String userMessageKey, Response response, int errorCode) {
        super(msg, userMessageKey, response, errorCode);
    }

    public BridgeApplicationException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, userMessageKey, throwable, response);
    }

    /**
     * Only the cause reaches the base exception here, so no separate message string is supplied.
     */
    public BridgeApplicationException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
}
