/*
 * Signals a forbidden bridge operation. Every constructor forwards its arguments to
 * RemoteBridgeException, so any key, response or error code left out stays null or 0 there.
 */
package com.cytaza.community.webservices.bridge;

import javax.ws.rs.core.Response;

public class BridgeForbiddenException extends RemoteBridgeException {
    /**
     * Message only, so getUserMessageKey and getResponse return null and getErrorCode returns 0.
     */
    public BridgeForbiddenException(String msg) {
        super(msg);
    }

    public BridgeForbiddenException(String msg, String userMessageKey) {
        super(msg, userMessageKey);
    }

    /**
     * The cause is kept, but no Response is attached.
     */
    public BridgeForbiddenException(String msg, String userMessageKey, Throwable e) {
        super(msg, userMessageKey, e);
    }
    
    public BridgeForbiddenException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    public BridgeForbiddenException(String msg, String userMessageKey, Response response, int errorCode) {
        super(msg, userMessageKey, response, errorCode);
    }

    public BridgeForbiddenException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, userMessageKey, throwable, response);
    }

    /**
     * The only form that sets the message, key, cause, response and error code at once.
     */
    public BridgeForbiddenException(
            String msg, String userMessageKey, Throwable throwable, Response response, int errorCode)
    {
        super(msg, userMessageKey, throwable, response, errorCode);
    }

    public BridgeForbiddenException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
}
