/*
 * Acegi AuthenticationException subtype carrying only a message and an optional cause, both passed
 * unchanged to the superclass.
 */
package com.cytaza.community.aaa;

import org.acegisecurity.AuthenticationException;

public class UserLoginThrottledException extends AuthenticationException {

    public UserLoginThrottledException(String msg, Throwable t) {
        super(msg, t);
    }

    public UserLoginThrottledException(String msg) {
        super(msg);
    }
}
