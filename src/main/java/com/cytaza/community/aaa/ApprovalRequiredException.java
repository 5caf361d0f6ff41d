/*
 * Acegi AuthenticationException subtype whose two constructors pass a message, and optionally a
 * cause, straight to the superclass.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class ApprovalRequiredException extends AuthenticationException {

    public ApprovalRequiredException(String msg, Throwable t) {
        super(msg, t);
    }

    public ApprovalRequiredException(String msg) {
        super(msg);
    }
}
