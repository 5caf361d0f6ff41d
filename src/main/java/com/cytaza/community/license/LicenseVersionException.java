/*
 * LicenseException that carries a VersionExceptionType and, optionally, the product and licensed
 * License.Version values. Every constructor requires the type, but the two versions can only be
 * filled in through their setters after construction. A handler may therefore see either version
 * as null.
 */
package com.cytaza.community.license;

import com.cytaza.license.License;
import com.cytaza.license.LicenseException;

/**
 * Represents an exception encountered when checking the version numbers of a license object against
 * the current software version.
 */
public class LicenseVersionException extends LicenseException {

    /**
     * Set by every constructor, though it can still be null if null is passed, and setType can
     * replace it later.
     */
    private VersionExceptionType type;
    /**
     * Stays null until setProductVersion is called, since no constructor assigns it.
     */
    private License.Version productVersion;
    /**
     * Stays null until setLicensedVersion is called; no constructor takes it.
     */
    private License.Version licensedVersion;

    public LicenseVersionException(String string, VersionExceptionType type) {
        super(string);
        this.type = type;
    }

    public LicenseVersionException(String string, Throwable throwable, VersionExceptionType type) {
        super(string, throwable);
        this.type = type;
    }

    public LicenseVersionException(Throwable throwable, VersionExceptionType type) {
        super(throwable);
        this.type = type;
    }

    public VersionExceptionType getType() {
        return type;
    }

    public void setType(VersionExceptionType type) {
        this.type = type;
    }

    public License.Version getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(License.Version productVersion) {
        this.productVersion = productVersion;
    }

    public License.Version getLicensedVersion() {
        return licensedVersion;
    }

    public void setLicensedVersion(License.Version licensedVersion) {
        this.licensedVersion = licensedVersion;
    }
}
