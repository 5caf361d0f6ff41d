package com.cytaza.community.migration;

import com.cytaza.community.JiveException;

/**
 * The DAO used by the source instance is not Unicode compliant.
 */
class NonUnicodeDAOException extends JiveException {
    /**
     * The message is fixed, so callers cannot add detail about which source instance failed.
     */
    public NonUnicodeDAOException() {
        super("Database is not configured for the UTF-8 character set (Unicode)");
    }
}
