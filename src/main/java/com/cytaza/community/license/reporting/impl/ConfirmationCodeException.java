/*
 * Base RuntimeException for the confirmation-code errors here. The rollup and fatal variants
 * extend it, so catching it also catches them.
 */
package com.cytaza.community.license.reporting.impl;

public class ConfirmationCodeException extends RuntimeException {
    public ConfirmationCodeException() {
    }

    public ConfirmationCodeException(String string) {
        super(string);
    }

    public ConfirmationCodeException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public ConfirmationCodeException(Throwable throwable) {
        super(throwable);
    }
}
