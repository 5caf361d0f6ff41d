package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.webservices.SystemPropertiesService;
import com.cytaza.community.webservices.WSProperty;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Keeps the system properties in memory, seeded at start from the settings file. The other parts
 * read them from here on each use, so a saved property takes effect at once.
 */
public class SystemPropertiesServiceImpl implements SystemPropertiesService {

    public static final String PORT = "server.port";
    public static final String ADMIN_USERNAME = "admin.username";
    public static final String ADMIN_PASSWORD = "admin.password";
    public static final String ADMIN_EMAIL = "admin.email";

    /**
     * Sorted by name, so getProperties lists them in name order. The TreeMap refuses a null name.
     */
    private final Map<String, String> properties = new TreeMap<String, String>();

    /**
     * Adds or overwrites the settings' names and keeps any other property already held.
     */
    public synchronized void setSettings(Properties settings) {
        for (String name : settings.stringPropertyNames()) {
            properties.put(name, settings.getProperty(name));
        }
    }

    public synchronized String getProperty(String name) {
        return properties.get(name);
    }

    public synchronized WSProperty[] getProperties() throws UnauthorizedException {
        return WSUtil.toProperties(properties).toArray(new WSProperty[0]);
    }

    public synchronized void saveProperty(String name, String value) throws UnauthorizedException {
        // Replaces any value the name had.
        properties.put(name, value);
    }

    public synchronized void deleteProperty(String name) throws UnauthorizedException {
        properties.remove(name);
    }
}
