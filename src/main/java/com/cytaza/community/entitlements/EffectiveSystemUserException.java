package com.cytaza.community.entitlements;

import com.cytaza.base.User;

import java.util.Set;

/**
 * An exception to the set of effective permissions for a
 * particular user for a context.
 */
public interface EffectiveSystemUserException {

    /**
     * the excepted user.
     *
     * @return the excepted user.
     */
    public User getExceptedUser();

    /**
     * a limit on the effective permissions.
     */
    public Set<PermissionLevel> getPermissionLevels();
}
