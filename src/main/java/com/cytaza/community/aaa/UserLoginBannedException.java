/*
 * Acegi AuthenticationException subtype whose constructors forward a message and an optional cause
 * directly to the superclass.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class UserLoginBannedException extends AuthenticationException {
    public UserLoginBannedException(String msg, Throwable t) {
        super(msg, t);
    }

    public UserLoginBannedException(String msg) {
        super(msg);
    }
}
