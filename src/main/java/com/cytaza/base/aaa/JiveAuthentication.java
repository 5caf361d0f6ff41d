package com.cytaza.base.aaa;

import com.cytaza.base.User;

import org.acegisecurity.Authentication;

/**
 * An Acegi authentication that carries the authenticated user.
 */
public interface JiveAuthentication extends Authentication {

    /**
     * The provider returns this user as it is, without any further check.
     */
    User getUser();
}
