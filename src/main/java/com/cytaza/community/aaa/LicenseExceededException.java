/*
 * Acegi AuthenticationException subtype built from a message, with or without a cause, both handed
 * unchanged to the superclass.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class LicenseExceededException extends AuthenticationException {

    public LicenseExceededException(String msg, Throwable t) {
        super(msg, t);
    }

    public LicenseExceededException(String msg) {
        super(msg);
    }
}
