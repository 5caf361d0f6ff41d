package com.cytaza.community.audit;

import com.cytaza.community.JiveRuntimeException;

/**
 * This unchecked exception is thrown to communicate a class that is not a valid target for auditing.
 */
public class NotAuditableException extends JiveRuntimeException {

    /**
     * Leaves message and cause unset; the other constructors pass them through to
     * JiveRuntimeException.
     */
    public NotAuditableException() {
    }

    public NotAuditableException(String message) {
        super(message);
    }

    public NotAuditableException(String message, Throwable cause) {
        super(message, cause);
    }

    public NotAuditableException(Throwable cause) {
        super(cause);
    }
}
