/*
 * ConfirmationCodeException subtype with the four standard constructors.
 * TamperingConfirmationCodeException extends it, so a catch of this type also catches that one.
 */
package com.cytaza.community.license.reporting.impl;

/**
 * An exception that can't be fixed, for example tampering.
 */
public class FatalConfirmationCodeException extends ConfirmationCodeException {
    public FatalConfirmationCodeException() {
    }

    public FatalConfirmationCodeException(String string) {
        super(string);
    }

    public FatalConfirmationCodeException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public FatalConfirmationCodeException(Throwable throwable) {
        super(throwable);
    }
}
