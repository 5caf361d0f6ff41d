/*
 * Tests the community service. One test builds a three-level tree and checks lookups, direct and
 * recursive children, renaming, properties, the REST view, and that deleting the top removes the
 * whole tree. The other checks the errors for taken names and unknown communities.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.WSCommunity;

import org.junit.Test;

public class CommunityServiceTest {

    @Test
    public void buildsACommunityTree() throws Exception {
        CommunityService communities = TestServer.client(CommunityService.class);
        // A parent ID of 0 makes a top-level community; sub and leaf each hang below the one
        // before.
        WSCommunity top = communities.createCommunity("cs-top", "Top", "the top", 0);
        WSCommunity sub = communities.createCommunity("cs-sub", "Sub", "below", top.getID());
        WSCommunity leaf = communities.createCommunity("cs-leaf", "Leaf", "further below", sub.getID());

        assertEquals("Top", communities.getCommunity(top.getID()).getDisplayName());
        // Only sub is a direct child of top; leaf sits one level lower.
        assertEquals(1, communities.getSubCommunities(top.getID()).size());
        // The recursive list leaves out top itself and goes down in order, so sub is at index 0
        // and leaf at index 1, which also gives the count of 2 below.
        assertEquals(leaf.getID(), communities.getRecursiveCommunities(top.getID()).get(1).getID());
        assertEquals(2, communities.getRecursiveCommunityCount(top.getID()));
        // The call without an ID spans every community on the shared server, so only a lower bound
        // can be checked.
        assertTrue(communities.getRecursiveCommunities().size() >= 3);

        sub.setDisplayName("Sub renamed");
        communities.updateCommunity(sub);
        assertEquals("Sub renamed", communities.getCommunity(sub.getID()).getDisplayName());

        communities.setProperty("color", "blue", top.getID());
        assertEquals("blue", communities.getProperty("color", top.getID()));
        assertEquals("color", communities.getProperties(top.getID()).get(0).getName());
        communities.deleteProperty("color", top.getID());
        // Once the only property is deleted, the list comes back as null rather than empty.
        assertNull(communities.getProperties(top.getID()));

        // Reads the same community as XML over the REST route, using the admin's credentials.
        String xml = TestServer.read(TestServer.http("GET", "/rest/CommunityService/communities/" + top.getID(),
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<name>cs-top</name>"));

        // Deleting top is expected to take sub and leaf with it, so each lookup must throw.
        communities.deleteCommunity(top.getID());
        for (WSCommunity gone : new WSCommunity[] {top, sub, leaf}) {
            try {
                communities.getCommunity(gone.getID());
                fail();
            }
            catch (CommunityNotFoundException expected) {
            }
        }
    }

    @Test
    public void rejectsTakenNamesAndUnknownCommunities() throws Exception {
        CommunityService communities = TestServer.client(CommunityService.class);
        WSCommunity one = communities.createCommunity("cs-one", "One", null, 0);
        WSCommunity two = communities.createCommunity("cs-two", "Two", null, 0);
        try {
            communities.createCommunity("cs-one", "Again", null, 0);
            fail();
        }
        catch (NameAlreadyExistsException expected) {
        }
        // Renaming two to one's name must be refused on update, just as it is on create.
        two.setName(one.getName());
        try {
            communities.updateCommunity(two);
            fail();
        }
        catch (NameAlreadyExistsException expected) {
        }
        try {
            // The test expects no community with ID 987654, so it can serve neither as a parent
            // nor as the owner of a property.
            communities.createCommunity("cs-orphan", "Orphan", null, 987654);
            fail();
        }
        catch (CommunityNotFoundException expected) {
        }
        try {
            communities.setProperty("a", "b", 987654);
            fail();
        }
        catch (CommunityNotFoundException expected) {
        }
    }
}
