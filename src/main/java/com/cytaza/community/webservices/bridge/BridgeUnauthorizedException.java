/*
 * Signals an unauthorized bridge request. Every constructor passes its arguments straight to
 * RemoteBridgeException, and none of them sets an error code, so getErrorCode always returns 0.
 */
package com.cytaza.community.webservices.bridge;

import javax.ws.rs.core.Response;

public class BridgeUnauthorizedException extends RemoteBridgeException {
    public BridgeUnauthorizedException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    /**
     * No Response is attached, so getResponse returns null.
     */
    public BridgeUnauthorizedException(String msg, String userMessageKey) {
        super(msg, userMessageKey);
    }

    public BridgeUnauthorizedException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, userMessageKey, throwable, response);
    }

    public BridgeUnauthorizedException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
    /**
     * Keeps the cause but attaches no Response.
     */
    public BridgeUnauthorizedException(String msg, String userMessageKey, Throwable throwable) {
        super(msg, userMessageKey, throwable);
    }
}
