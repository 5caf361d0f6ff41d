package com.cytaza.community;

/**
 * Base of the checked exceptions of the community layer.
 */
public class JiveException extends Exception {

    /**
     * Checked. Every community-layer exception shown here, apart from JiveRuntimeException,
     * derives from this one.
     */
    public JiveException() {
    }

    public JiveException(String message) {
        super(message);
    }

    public JiveException(String message, Throwable cause) {
        super(message, cause);
    }

    public JiveException(Throwable cause) {
        super(cause);
    }
}
