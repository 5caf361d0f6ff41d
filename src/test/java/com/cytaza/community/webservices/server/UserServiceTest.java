/*
 * Covers user creation and lookup by ID, username and email, rejection of unknown IDs and of
 * duplicate names or emails, and updates to names, properties, passwords and the enabled state.
 * Logins are checked over REST with the user's own Basic credentials. The server is shared by the
 * whole run, so each username here is used by no other test.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.base.EmailAlreadyExistsException;
import com.cytaza.base.UserAlreadyExistsException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UserServiceTest {

    @Test
    public void createsAndFindsUsers() throws Exception {
        UserService users = TestServer.client(UserService.class);
        WSUser ann = users.createUser("ann", "pw", "ann@example.com");
        users.createUser("ben", "pw", "ben@example.com");

        assertEquals(ann.getID(), users.getUserByUsername("ann").getID());
        assertEquals("ben", users.getUserByEmailAddress("ben@example.com").getUsername());
        List<String> names = new ArrayList<String>();
        for (WSUser user : users.getUsers()) {
            names.add(user.getUsername());
        }
        assertTrue(names.containsAll(List.of("ann", "ben")));
        assertEquals(users.getUserCount(), users.getUserNames().size());
        // A bound of one must return exactly one user.
        assertEquals(1, users.getUsersBounded(1, 1).size());

        // The REST lookup by username must return XML with the same username and ID as the SOAP
        // result.
        String xml = TestServer.read(TestServer.http("GET", "/rest/UserService/users/ann", TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<username>ann</username>") && xml.contains("<ID>" + ann.getID() + "</ID>"));
    }

    @Test
    public void rejectsUnknownAndDuplicateUsers() throws Exception {
        UserService users = TestServer.client(UserService.class);
        users.createUser("cid", "pw", "cid@example.com");
        try {
            // No user is created with ID 987654, so the lookup must throw.
            users.getUser(987654);
            fail();
        }
        catch (UserNotFoundException expected) {
        }
        try {
            // Only the email differs, so the clash is on the username.
            users.createUser("cid", "pw", "other@example.com");
            fail();
        }
        catch (UserAlreadyExistsException expected) {
        }
        try {
            // Only the username differs, so the clash is on the email.
            users.createUser("cid2", "pw", "cid@example.com");
            fail();
        }
        catch (EmailAlreadyExistsException expected) {
        }
    }

    @Test
    public void updatesPropertiesAndLogin() throws Exception {
        UserService users = TestServer.client(UserService.class);
        WSUser dan = users.createUser("dan", "old", "dan@example.com");
        dan.setName("Dan D");
        users.updateUser(dan);
        assertEquals("Dan D", users.getUser(dan.getID()).getName());

        users.setUserProperty("color", "red", dan.getID());
        assertEquals("red", users.getUserProperties(dan.getID()).get(0).getValue());
        users.deleteUserProperty("color", dan.getID());
        // Deleting a property that is already gone must not throw.
        users.deleteUserProperty("color", dan.getID());
        // With no properties left, the call returns null rather than an empty list.
        assertEquals(null, users.getUserProperties(dan.getID()));

        // Only 401 matters here: any other status counts as a login the server accepted.
        assertNotEquals(401, status("dan", "old"));
        users.setPassword(dan.getID(), "new");
        assertEquals(401, status("dan", "old"));
        assertNotEquals(401, status("dan", "new"));
        users.disableUser(dan.getID());
        // A disabled user is refused even with the current password, and enabling the user
        // restores access.
        assertEquals(401, status("dan", "new"));
        users.enableUser(dan.getID());
        assertNotEquals(401, status("dan", "new"));
    }

    /**
     * Sends dan's credentials to a REST endpoint and returns only the HTTP status.
     */
    private static int status(String username, String password) throws Exception {
        return TestServer.http("GET", "/rest/UserService/users/count", username, password, null).getResponseCode();
    }
}
