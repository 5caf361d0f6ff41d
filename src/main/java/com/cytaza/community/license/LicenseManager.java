package com.cytaza.community.license;

/**
 * Tells whether the system runs under a valid licence. This layer installs no licence, so the
 * system stays locked out: only system administrators may call services.
 */
public class LicenseManager {

    public boolean isSystemLockedOut() {
        // Always true, so no licence state is read and every non-administrator call is refused.
        return true;
    }
}
