package com.cytaza.license;

/**
 * Thrown when a licence is missing, invalid or does not cover the product.
 */
public class LicenseException extends Exception {

    /**
     * This is a checked exception. The no-argument form leaves message and cause null.
     */
    public LicenseException() {
    }

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }

    public LicenseException(Throwable cause) {
        super(cause);
    }
}
