/*
 * Acegi AuthenticationException subtype that can only be built from a message, with no cause.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class MethodNotSupportedException extends AuthenticationException {

    public MethodNotSupportedException(String msg) {
        super(msg);
    }
}
