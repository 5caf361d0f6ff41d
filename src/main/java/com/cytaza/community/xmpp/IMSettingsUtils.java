/*
 * Reads the XMPP switch fresh from the system properties on each call, through the global Jive
 * context, which must already be set.
 */
package com.cytaza.community.xmpp;

import com.cytaza.community.lifecycle.JiveApplication;
import com.cytaza.community.webservices.server.SystemPropertiesServiceImpl;

/**
 * Reads the instant-messaging settings from the system properties.
 */
public class IMSettingsUtils {

    public static final String XMPP_ENABLED = "xmpp.enabled";

    public static boolean isXMPPEnabled() {
        SystemPropertiesServiceImpl properties =
                (SystemPropertiesServiceImpl) JiveApplication.getContext().getSpringBean("systemPropertiesService");
        // parseBoolean gives false when unset and ignores case, so "TRUE" counts as on.
        return Boolean.parseBoolean(properties.getProperty(XMPP_ENABLED));
    }
}
