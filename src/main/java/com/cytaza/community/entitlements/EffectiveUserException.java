package com.cytaza.community.entitlements;

import com.cytaza.base.User;
import com.cytaza.community.JiveContainer;

/**
 * An exception to the set of effective permissions for a
 * particular user for a context.
 */
public interface EffectiveUserException {

    /**
     * the excepted user.
     *
     * @return the excepted user.
     */
    public User getExceptedUser();

    /**
     * the target container associated with this exception.
     *
     * @return the target container.
     */
    public JiveContainer getTargetContainer();

    /**
     * the {@link PermissionLevel} associated with the exception.
     *
     * @return the permission level.
     */
    public PermissionLevel getPermissionLevel();
}
