/*
 * Saves, lists and deletes system properties, and uses the REST switch property to turn the REST
 * endpoint off and back on. The second test shows that SOAP calls keep working while REST is
 * refused.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytaza.community.webservices.SystemPropertiesService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSProperty;

import java.net.HttpURLConnection;
import java.util.Arrays;

import org.junit.Test;

public class SystemPropertiesServiceTest {

    @Test
    public void savesAndDeletesProperties() throws Exception {
        SystemPropertiesService properties = TestServer.client(SystemPropertiesService.class);
        properties.saveProperty("test.flag", "on");
        // The property array is the failure message, so a failed run shows every property the
        // server returned.
        assertTrue(Arrays.toString(properties.getProperties()), find(properties.getProperties(), "test.flag", "on"));
        properties.deleteProperty("test.flag");
        assertFalse(find(properties.getProperties(), "test.flag", "on"));
        assertTrue(find(properties.getProperties(), WSUtil.REST_ENABLED, "true"));
    }

    @Test
    public void restCanBeTurnedOffAndOn() throws Exception {
        SystemPropertiesService properties = TestServer.client(SystemPropertiesService.class);
        properties.saveProperty(WSUtil.REST_ENABLED, "false");
        // The finally block turns REST back on even if an assertion fails, because the server is
        // shared and other tests rely on REST calls.
        try {
            HttpURLConnection rest = restCall();
            assertEquals(403, rest.getResponseCode());
            assertTrue(TestServer.read(rest).contains("REST services are disabled"));
            // The SOAP client still works while REST is off.
            assertTrue(TestServer.client(UserService.class).getUserCount() > 0);
        }
        finally {
            properties.saveProperty(WSUtil.REST_ENABLED, "true");
        }
        assertEquals(200, restCall().getResponseCode());
    }

    private static HttpURLConnection restCall() throws Exception {
        return TestServer.http("GET", "/rest/UserService/users/count", TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null);
    }

    /**
     * Returns true only when a single property matches both name and value; equals is called on
     * each property's name and value, so both must be present.
     */
    private static boolean find(WSProperty[] properties, String name, String value) {
        for (WSProperty property : properties) {
            if (property.getName().equals(name) && property.getValue().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
