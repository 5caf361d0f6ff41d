package com.cytaza.community.aaa;

import com.cytaza.base.User;
import com.cytaza.base.aaa.JiveAuthentication;

import org.acegisecurity.Authentication;
import org.acegisecurity.context.SecurityContextHolder;

/**
 * Gives the user of the current request from the Acegi security context.
 */
public class JiveAuthenticationProvider {

    /**
     * Returns the authenticated user, or null when the caller is anonymous.
     */
    public User getJiveUser() {
        Authentication auth = SecurityContextHolder.getContext().getAuthentication();
        // Checked first, so the user that a JiveAuthentication carries wins over its principal.
        if (auth instanceof JiveAuthentication) {
            return ((JiveAuthentication) auth).getUser();
        }
        // The null check guards getPrincipal; the instanceof test above is already false for null.
        if (auth != null && auth.getPrincipal() instanceof JiveUserDetails) {
            return ((JiveUserDetails) auth.getPrincipal()).getUser();
        }
        return null;
    }
}
