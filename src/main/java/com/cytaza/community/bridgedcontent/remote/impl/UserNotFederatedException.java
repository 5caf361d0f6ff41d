/*
 * Checked JiveException that holds a message key in addition to its message and optional cause.
 */
package com.cytaza.community.bridgedcontent.remote.impl;

import com.cytaza.community.JiveException;

public class UserNotFederatedException extends JiveException {
    /**
     * Key kept apart from the exception message; both constructors set it, and the setter can
     * later replace it, including with null.
     */
    private String userMessageKey;

    public UserNotFederatedException(String msg, String userMessageKey, Throwable e) {
        super(msg, e);
        this.userMessageKey = userMessageKey;
    }

    public UserNotFederatedException(String msg, String userMessageKey) {
        super(msg);
        this.userMessageKey = userMessageKey;
    }

    public void setUserMessageKey(String userMessageKey) {
        this.userMessageKey = userMessageKey;
    }
}
