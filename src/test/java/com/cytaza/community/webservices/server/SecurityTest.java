/*
 * Calls the web services over plain HTTP and through clients to check how requests are admitted.
 * REST calls without credentials or with a wrong password get 401. Anonymous SOAP is challenged
 * with Basic authentication, and with the access type set to all it gets past the challenge but
 * meets the lockout. A non-admin user is locked out while the administrator is not. Each call logs
 * a page-view line, captured by a log4j appender attached to the root logger for that one call.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.webservices.SystemPropertiesService;
import com.cytaza.community.webservices.UserService;

import java.io.StringWriter;
import java.net.HttpURLConnection;

import javax.xml.ws.WebServiceException;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * The filter chain, the licence lockdown and the page-view meter, as a caller meets them.
 */
public class SecurityTest {

    /**
     * A minimal SOAP request for getUserCount, sent raw so that the response code and headers can
     * be inspected.
     */
    private static final String SOAP_COUNT = "<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Body>"
            + "<ns:getUserCount xmlns:ns='http://cytaza.com/clearspace/webservices'/></s:Body></s:Envelope>";

    @Test
    public void restNeedsValidCredentials() throws Exception {
        assertEquals(401, TestServer.http("GET", "/rest/UserService/users/count", null, null, null).getResponseCode());
        assertEquals(401, TestServer.http("GET", "/rest/UserService/users/count", TestServer.ADMIN, "wrong", null).getResponseCode());
        assertEquals(200, TestServer.http("GET", "/rest/UserService/users/count", TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null).getResponseCode());
    }

    @Test
    public void anonymousSoapIsChallengedUnlessAccessIsAll() throws Exception {
        HttpURLConnection soap = TestServer.http("POST", "/soap/UserService", null, null, SOAP_COUNT);
        assertEquals(401, soap.getResponseCode());
        assertTrue(soap.getHeaderField("WWW-Authenticate").startsWith("Basic"));

        SystemPropertiesService properties = TestServer.client(SystemPropertiesService.class);
        properties.saveProperty(WSUtil.ACCESS_TYPE, "all");
        try {
            HttpURLConnection open = TestServer.http("POST", "/soap/UserService", null, null, SOAP_COUNT);
            // The anonymous call now passes the challenge but fails with 500 and carries the
            // lockout message.
            assertEquals(500, open.getResponseCode());
            assertTrue(TestServer.read(open).contains("The system is locked out."));
        }
        finally {
            // Restores registered in finally so that later tests again see anonymous calls
            // challenged.
            properties.saveProperty(WSUtil.ACCESS_TYPE, "registered");
        }
    }

    @Test
    public void onlyTheAdministratorPassesTheLockdown() throws Exception {
        TestServer.client(UserService.class).createUser("eve", "pw", "eve@example.com");
        try {
            // A valid non-admin login fails with the lockout fault, wrapped in
            // WebServiceException.
            TestServer.client(UserService.class, "eve", "pw").getUserCount();
            fail();
        }
        catch (WebServiceException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("The system is locked out."));
        }
        // The administrator's call goes through, and at least the admin and eve exist, so the
        // count exceeds 1.
        assertTrue(TestServer.client(UserService.class).getUserCount() > 1);
    }

    @Test
    public void eachCallIsCountedAsAPageView() throws Exception {
        StringWriter log = new StringWriter();
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        Logger.getRootLogger().addAppender(appender);
        try {
            TestServer.client(UserService.class).getUserCount();
        }
        finally {
            // The appender is removed in finally so that later tests' logging is not captured.
            Logger.getRootLogger().removeAppender(appender);
        }
        assertTrue(log.toString(), log.toString().contains("Page view: webservice UserService.getUserCount"));
    }
}
