/*
 * Drives the group web service through a remote client from TestServer.client, covering creation,
 * membership, administrators, listing, renaming, properties and deletion. The second test covers
 * the error paths: taken names, unknown IDs, and a group created without a name. Each test makes
 * its own users and groups under distinct names, so the two tests reach the same server without
 * touching each other's records.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.base.GroupAlreadyExistsException;
import com.cytaza.base.GroupNotFoundException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.WSGroup;

import java.util.List;

import org.junit.Test;

public class GroupServiceTest {

    @Test
    public void managesGroupsAndMembers() throws Exception {
        var groups = TestServer.client(GroupService.class);
        long ann = ProfileServiceTest.user("group-ann");
        long a = groups.createGroup("group-a", "A", false).getID();
        long b = groups.createGroup("group-b", "B", true).getID();
        groups.addMemberToGroup(ann, a);
        groups.addMemberToGroup(ann, b);
        groups.addAdministratorToGroup(ann, a);
        assertEquals("group-ann", groups.getGroupAdmins(a)[0].getUsername());
        // Ann belongs to both groups, and the assertion expects their names in creation order.
        assertEquals(List.of("group-a", "group-b"), List.of(groups.getUserGroupNames(ann)));
        // With both bounds set to 1, exactly one name must come back, whatever the total number of
        // groups on the server.
        assertEquals(1, groups.getGroupNamesBounded(1, 1).length);

        WSGroup group = groups.getGroup(a);
        group.setName("group-a2");
        groups.updateGroup(group);
        assertEquals(a, groups.getGroupByName("group-a2").getID());
        groups.setProperty("color", "red", b);
        assertEquals("red", groups.getProperties(b)[0].getValue());
        groups.deleteProperty("color", b);
        // Once the only property is deleted, the service answers null rather than an empty array.
        // The member and user-group lookups below rely on the same behaviour.
        assertNull(groups.getProperties(b));
        groups.removeMemberFromGroup(ann, a);
        assertNull(groups.getGroupMembers(a));
        groups.deleteGroup(b);
        // Ann left group a above and group b is now deleted, so she belongs to no group and the
        // lookup yields null.
        assertNull(groups.getUserGroups(ann));
    }

    @Test
    public void rejectsTakenNamesAndUnknownIDs() throws Exception {
        var groups = TestServer.client(GroupService.class);
        groups.createGroup("group-c", null, false);
        WSGroup d = groups.createGroup("group-d", null, false);
        assertThrows(GroupAlreadyExistsException.class, () -> groups.createGroup("group-c", null, false));
        d.setName("group-c");
        // Renaming d to the taken name is refused on update just as it is on create.
        assertThrows(GroupAlreadyExistsException.class, () -> groups.updateGroup(d));
        assertThrows(GroupNotFoundException.class, () -> groups.getGroup(-1));
        assertThrows(UserNotFoundException.class, () -> groups.addMemberToGroup(-1, d.getID()));
        // A group may be created with no name and be named later through updateGroup.
        WSGroup nameless = groups.createGroup(null, null, false);
        nameless.setName("group-e");
        groups.updateGroup(nameless);
        assertEquals(nameless.getID(), groups.getGroupByName("group-e").getID());
    }
}
