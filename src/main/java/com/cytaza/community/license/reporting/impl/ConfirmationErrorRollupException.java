/*
 * ConfirmationCodeException that groups several ConfirmationCodeException instances under a single
 * message.
 */
package com.cytaza.community.license.reporting.impl;

import java.util.Collection;

public class ConfirmationErrorRollupException extends ConfirmationCodeException {
    /**
     * Stored exactly as passed and returned by getExceptions, so both sides share the same
     * collection; it may be null.
     */
    private Collection<ConfirmationCodeException> exceptions;

    public ConfirmationErrorRollupException(String string, Collection<ConfirmationCodeException> exceptions) {
        super(string);
        this.exceptions = exceptions;
    }

    public Collection<ConfirmationCodeException> getExceptions() {
        return exceptions;
    }
}
