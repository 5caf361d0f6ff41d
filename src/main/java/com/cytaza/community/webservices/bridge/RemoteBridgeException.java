/*
 * Base unchecked exception for bridge failures. Alongside the message and cause it carries a user
 * message key, a JAX-RS Response and an int error code. Only the constructors set these fields and
 * no setters exist, so they stay fixed after construction and the getters return them as given.
 */
package com.cytaza.community.webservices.bridge;

import com.cytaza.community.JiveRuntimeException;

import javax.ws.rs.core.Response;

public class RemoteBridgeException extends JiveRuntimeException {
    /**
     * Stays 0 unless a constructor with an errorCode argument sets it, so readers cannot tell an
     * explicit 0 from a code that was never set.
     */
    private int errorCode;
    private String userMessageKey;
    /**
     * Stored by reference as passed in, and null for constructors that take no Response.
     */
    private Response response;

    /**
     * Only the message is set, so the key and response remain null.
     */
    public RemoteBridgeException(String msg) {
        super(msg);
    }

    public RemoteBridgeException(String msg, String userMessageKey) {
        super(msg);
        this.userMessageKey = userMessageKey;
    }

    public RemoteBridgeException(String msg, String userMessageKey, Throwable e) {
        super(msg, e);
        this.userMessageKey = userMessageKey;
    }

    public RemoteBridgeException(String msg, String userMessageKey, Response response) {
        super(msg);
        this.userMessageKey = userMessageKey;
        this.response = response;
    }

    public RemoteBridgeException(String msg, String userMessageKey, Response response, int errorCode) {
        super(msg);
        this.userMessageKey = userMessageKey;
        this.response = response;
        this.errorCode = errorCode;
    }

    public RemoteBridgeException(String msg, String userMessageKey, Throwable throwable, Response response) {
        super(msg, throwable);
        this.userMessageKey = userMessageKey;
        this.response = response;
    }

    public RemoteBridgeException(String msg, String userMessageKey, Throwable throwable, Response response, int errorCode) {
        super(msg, throwable);
        this.userMessageKey = userMessageKey;
        this.response = response;
        this.errorCode = errorCode;
    }

    /**
     * Passes only the throwable to the superclass, so no message string of its own is set here.
     */
    public RemoteBridgeException(String userMessageKey, Throwable throwable, Response response) {
        super(throwable);
        this.userMessageKey = userMessageKey;
        this.response = response;
    }

    public String getUserMessageKey() {
        return userMessageKey;
    }

    public Response getResponse() {
        return response;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
