/*
 * Most specific confirmation-code error here. As a FatalConfirmationCodeException, it is also
 * caught by handlers for the fatal type or the base ConfirmationCodeException.
 */
package com.cytaza.community.license.reporting.impl;

public class TamperingConfirmationCodeException extends FatalConfirmationCodeException {
    public TamperingConfirmationCodeException() {
    }

    public TamperingConfirmationCodeException(String string) {
        super(string);
    }

    public TamperingConfirmationCodeException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public TamperingConfirmationCodeException(Throwable throwable) {
        super(throwable);
    }
}
