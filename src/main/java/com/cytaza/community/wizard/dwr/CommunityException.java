package com.cytaza.community.wizard.dwr;

/**
 * Type <code>CommunityException</code> defines a base community wizard exception.
 */
public class CommunityException extends Exception {

    /**
     * Checked exception, so wizard callers must catch or declare it.
     */
    public CommunityException(String string) {
        super(string);
    }
}
