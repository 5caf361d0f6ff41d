/*
 * Acegi AuthenticationException subtype whose two constructors hand the message, and the cause if
 * given, to the superclass.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class UserNotRegisteredException extends AuthenticationException {

    public UserNotRegisteredException(String msg, Throwable t) {
        super(msg, t);
    }

    public UserNotRegisteredException(String msg) {
        super(msg);
    }
}
