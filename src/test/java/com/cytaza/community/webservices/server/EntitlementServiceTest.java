/*
 * Tests entitlements through the service client and through the REST routes. Each test grants a
 * right to a user, or to a group the user belongs to, checks it, then removes it. The arguments
 * are, in order, user or group, container ID, container type, content type and mask, as the REST
 * body names them.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytaza.community.webservices.EntitlementService;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.UserService;

import org.junit.Test;

public class EntitlementServiceTest {

    @Test
    public void entitlesUsersDirectlyAndThroughGroups() throws Exception {
        EntitlementService rights = TestServer.client(EntitlementService.class);
        UserService users = TestServer.client(UserService.class);
        GroupService groups = TestServer.client(GroupService.class);
        long ann = users.createUser("entitledAnn", "pw", "ea@example.com").getID();
        long ben = users.createUser("entitledBen", "pw", "eb@example.com").getID();
        long editors = groups.createGroup("entitledEditors", "", false).getID();
        groups.addMemberToGroup(ben, editors);
        // Takes the first mask the service lists as the right to grant.
        int view = rights.getEntitlementMasks()[0].getMask();
        rights.addUserEntitlement(ann, ann, 3, 10, view);
        rights.addGroupEntitlement(editors, ann, 3, 10, view);
        // Ann holds it directly and Ben through the group; content type 12 was never granted, so
        // the third check is false.
        String seen = "" + rights.isUserEntitled(ann, ann, 3, 10, view) + rights.isUserEntitled(ben, ann, 3, 10, view)
                + rights.isUserEntitled(ben, ann, 3, 12, view);
        rights.removeUserEntitlement(ann, ann, 3, 10, view);
        rights.removeGroupEntitlement(editors, ann, 3, 10, view);
        // After both removals neither user is entitled; the space only separates these two results
        // in the expected string.
        seen += rights.isUserEntitled(ann, ann, 3, 10, view) + " " + rights.isUserEntitled(ben, ann, 3, 10, view);
        assertEquals("truetruefalsefalse false", seen);
    }

    @Test
    public void restRoutesEachOperationApart() throws Exception {
        long cal = TestServer.client(UserService.class).createUser("entitledCal", "pw", "ec@example.com").getID();
        // The REST path carries user, container, container type, content type and mask, here Cal
        // on his own ID with mask 1.
        String rest = "/rest/EntitlementService/", on = cal + "/" + cal + "/3/10/1";
        assertTrue(call("GET", rest + "entitlements", null).contains("<name>VIEW</name>"));
        // The grant is posted as an XML element in the service namespace, with one child per
        // argument.
        call("POST", rest + "userEntitlements", "<ns:addUserEntitlement xmlns:ns=\"http://cytaza.com/clearspace/webservices\">"
                + "<userID>" + cal + "</userID><containerID>" + cal + "</containerID><containerType>3</containerType>"
                + "<contentTypeID>10</contentTypeID><mask>1</mask></ns:addUserEntitlement>");
        String seen = call("GET", rest + "entitlements/" + on, null);
        call("DELETE", rest + "userEntitlements/" + on, null);
        seen += call("GET", rest + "entitlements/" + on, null);
        // The check before the DELETE must return true and the one after it false.
        assertTrue(seen, seen.matches(".*<return>true</return>.*<return>false</return>.*"));
    }

    private static String call(String method, String path, String body) throws Exception {
        return TestServer.read(TestServer.http(method, path, TestServer.ADMIN, TestServer.ADMIN_PASSWORD, body));
    }
}
