/*
 * Checked exception with only a no-argument constructor, so it carries no message or cause.
 */
package com.cytaza.community.action.wizard;

public class CommunityManagerException extends Exception {

    public CommunityManagerException() {
        super();
    }
}
