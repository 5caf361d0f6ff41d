/*
 * Adapts a User to Acegi's UserDetails: the username is read from the wrapped user, while the
 * password and enabled flag are fixed at construction.
 */
package com.cytaza.community.aaa;

import com.cytaza.base.User;

import org.acegisecurity.GrantedAuthority;
import org.acegisecurity.userdetails.UserDetails;

/**
 * Acegi's view of a user: the user, its password and whether it may log in.
 */
public class JiveUserDetails implements UserDetails {

    private final User user;
    private final String password;
    private final boolean enabled;

    public JiveUserDetails(User user, String password, boolean enabled) {
        this.user = user;
        this.password = password;
        this.enabled = enabled;
    }

    public User getUser() {
        return user;
    }

    /**
     * An empty array, so no authorities are granted through this object.
     */
    public GrantedAuthority[] getAuthorities() {
        return new GrantedAuthority[0];
    }

    public String getPassword() {
        return password;
    }

    /**
     * Reads through to the wrapped user, so a null user fails here with a NullPointerException.
     */
    public String getUsername() {
        return user.getUsername();
    }

    /**
     * Expiry and locking always report fine, so isEnabled is the only status check that can refuse
     * the account.
     */
    public boolean isAccountNonExpired() {
        return true;
    }

    public boolean isAccountNonLocked() {
        return true;
    }

    public boolean isCredentialsNonExpired() {
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
