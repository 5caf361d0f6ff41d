package com.cytaza.community.webservices.server;

import com.cytaza.community.webservices.WSConstants;
import com.cytaza.community.webservices.WSProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the web-service settings from the system properties on each call, so a change takes
 * effect at once.
 */
public class WSUtil {

    public static final String REST_ENABLED = "webservices.rest.enabled";
    public static final String ACCESS_TYPE = "webservices.accessType";

    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public boolean isRestEnabled() {
        return Boolean.parseBoolean(systemPropertiesService.getProperty(REST_ENABLED));
    }

    public WSConstants.AccessType getWSAccessType() {
        return WSConstants.AccessType.getAccessType(systemPropertiesService.getProperty(ACCESS_TYPE));
    }

    /**
     * Returns the properties of a map as WSProperty beans, in the map's order.
     */
    public static List<WSProperty> toProperties(Map<String, String> map) {
        List<WSProperty> result = new ArrayList<WSProperty>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            WSProperty property = new WSProperty();
            property.setName(entry.getKey());
            property.setValue(entry.getValue());
            result.add(property);
        }
        return result;
    }
}
