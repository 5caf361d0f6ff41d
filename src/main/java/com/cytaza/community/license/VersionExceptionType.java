package com.cytaza.community.license;

/**
 * Kind of a {@link LicenseVersionException}: how the product version and the licensed version differ.
 */
public enum VersionExceptionType {
}
