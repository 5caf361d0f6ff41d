/*
 * Signals that a bridge request found nothing. Its constructors forward to RemoteBridgeException,
 * and none of them takes a key without also taking a response.
 */
package com.cytaza.community.webservices.bridge;

import javax.ws.rs.core.Response;

public class BridgeNotFoundException extends RemoteBridgeException {
    /**
     * Message only, so getUserMessageKey and getResponse return null and getErrorCode returns 0.
     */
    public BridgeNotFoundException(String msg) {
        super(msg);
    }

    public BridgeNotFoundException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    public BridgeNotFoundException(String msg, String userMessageKey, Response response, int errorCode) {
        super(msg, userMessageKey, response, errorCode);
    }

    public BridgeNotFoundException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, userMessageKey, throwable, response);
    }

    /**
     * The cause stands in for a message string, which is not supplied.
     */
    public BridgeNotFoundException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
}
