package com.cytaza.community.entitlements.action.util;

import com.cytaza.base.User;
import com.cytaza.community.lifecycle.JiveApplication;
import com.cytaza.community.webservices.server.SystemPropertiesServiceImpl;

/**
 * Decides which admin console pages a user may reach.
 */
public class AdminConsoleAccessHelper {

    /**
     * Returns true when the user may reach the pages: only the system administrator, the account
     * that the settings name, may reach admin pages.
     */
    public boolean checkPageAccess(User user, String[] pages) {
        // Throws ClassCastException if the bean under this name is of another class.
        SystemPropertiesServiceImpl properties =
                (SystemPropertiesServiceImpl) JiveApplication.getContext().getSpringBean("systemPropertiesService");
        // The result does not depend on pages. A null user yields false before getUsername is
        // called, and an unset property never equals a username.
        return user != null && user.getUsername().equals(properties.getProperty(SystemPropertiesServiceImpl.ADMIN_USERNAME));
    }
}
