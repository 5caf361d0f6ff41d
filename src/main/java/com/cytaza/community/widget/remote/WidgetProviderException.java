package com.cytaza.community.widget.remote;

import com.cytaza.community.webservices.bridge.RemoteBridgeException;

import javax.ws.rs.core.Response;

/**
 * Class <code>WidgetProviderException</code> is the base exception thrown any errors
 * while performing widget service remote API bridge operations.
 * <p/>
 * Signals that the current request encountered an error and that
 * neither the specific condition nor the embedded exception (optional)
 * can be described by any other more specific error condition.
 */
public class WidgetProviderException extends RemoteBridgeException {

    /**
     * Carries only a developer message; no user message key or HTTP response is attached to this
     * exception.
     */
    public WidgetProviderException(String msg) {
        super(msg);
    }

    /**
     * The response is kept for callers that need the remote status or body when reporting the
     * failure.
     */
    public WidgetProviderException(String msg, String userMessageKey, Response response) {
        super(msg, userMessageKey, response);
    }

    /**
     * Use when a lower-level failure causes the bridge error, so the original stack trace is kept
     * as the cause.
     */
    public WidgetProviderException(String msg, String userMessageKey, Throwable throwable) {
        super(msg, userMessageKey, throwable);
    }

    /**
     * No developer message is passed here; the user message key comes first, unlike the other
     * constructors.
     */
    public WidgetProviderException(String userMessageKey, Throwable throwable, Response response) {
        super(userMessageKey, throwable, response);
    }
}
