/*
 * LicenseException subtype with the four usual constructors, each passing its message and/or cause
 * unchanged to the superclass.
 */
package com.cytaza.community.license;

import com.cytaza.license.LicenseException;

/**
 * Represents the inability to create a useful license object.
 */
public class FatalLicenseException extends LicenseException {

    /**
     * Calls the superclass no-argument constructor implicitly, so no message or cause is recorded
     * here.
     */
    public FatalLicenseException() {
    }

    public FatalLicenseException(String string) {
        super(string);
    }

    public FatalLicenseException(String string, Throwable throwable) {
        super(string, throwable);
    }

    public FatalLicenseException(Throwable throwable) {
        super(throwable);
    }
}
