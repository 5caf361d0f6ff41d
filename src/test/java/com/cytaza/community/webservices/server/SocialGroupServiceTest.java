/*
 * Exercises the social group service end to end through an administrator SOAP client, plus one
 * REST read. A single test creates two users and two groups, then checks lookups, counts, filtered
 * search, membership changes, updates and deletion in that order. Later steps depend on earlier
 * ones, because the same groups, users and filter object are reused and changed throughout.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.*;
import com.cytaza.util.AlreadyExistsException;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SocialGroupServiceTest {

    @Test
    public void createsSearchesAndManagesGroups() throws Exception {
        SocialGroupService groups = TestServer.client(SocialGroupService.class);
        UserService users = TestServer.client(UserService.class);
        long ann = users.createUser("sg_ann", "pw", "sg_ann@example.com").getID();
        long ben = users.createUser("sg_ben", "pw", "sg_ben@example.com").getID();
        // The sg_ prefix keeps the prefix search below limited to these two groups, since the one
        // server is shared with every other test in the run.
        WSSocialGroup a = groups.createSocialGroup("sg_a", 0, "first", ann, new long[] {1});
        WSSocialGroup b = groups.createSocialGroup("sg_b", 1, "second", ann, null);
        assertEquals("sg_b", groups.getSocialGroup(b.getID()).getDisplayName());
        assertEquals(a.getID(), groups.getSocialGroupByName("sg_a").getID());
        // The REST form of the same lookup must return XML holding the group's name element.
        assertTrue(TestServer.read(TestServer.http("GET", "/rest/SocialGroupService/socialGroupsByName/sg_a",
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null)).contains("<name>sg_a</name>"));
        assertEquals(groups.getSocialGroupCount(), groups.getSocialGroupNames().length);
        assertEquals(1, groups.getSocialGroupNamesBounded(1, 1).length);
        WSSocialGroupResultFilter filter = new WSSocialGroupResultFilter();
        filter.setPrefix("sg_");
        filter.setSortField(WSSocialGroupResultFilter.SORT_NAME);
        filter.setStartIndex(1);
        // With names sorted and a start index of 1, the test expects sg_a alone.
        assertEquals(List.of("sg_a"), Arrays.stream(groups.searchSocialGroups(filter)).map(WSSocialGroup::getName).toList());
        filter.setUserID(ben);
        // ben belongs to no group yet, so this user filter makes the search return null rather
        // than an empty array.
        assertNull(groups.searchSocialGroups(filter));

        groups.addMember(ben, a.getID(), WSSocialGroupMember.MEMBER);
        groups.addMember(ben, b.getID(), WSSocialGroupMember.OWNER);
        assertEquals(2, groups.getMemberCount(a.getID()));
        // ann, passed as the owner at creation, is the other of the two members, and index 1 is
        // expected to hold ben.
        assertEquals(WSSocialGroupMember.MEMBER, groups.getMembers(a.getID())[1].getMemberType());
        assertEquals(List.of("sg_a", "sg_b"), Arrays.asList(groups.getUserSocialGroupNames(ben)));
        groups.removeMember(ben, a.getID());
        assertEquals(1, groups.getUserSocialGroups(ben).length);
        // ben is still in sg_b, so adding him again must fail.
        assertThrows(AlreadyExistsException.class, () -> groups.addMember(ben, b.getID(), WSSocialGroupMember.MEMBER));

        a.setDescription("changed");
        a.setDisplayName("sg_a shown");
        groups.updateSocialGroup(a);
        assertEquals("changed", groups.getSocialGroup(a.getID()).getDescription());
        groups.deleteSocialGroup(b.getID());
        assertThrows(NotFoundException.class, () -> groups.getSocialGroup(b.getID()));
        assertThrows(NameAlreadyExistsException.class, () -> groups.createSocialGroup("sg_a", 0, null, ann, null));
        a.setName(null);
        groups.updateSocialGroup(a);
        filter.setPrefix("");
        filter.setStartIndex(0);
        filter.setUserID(null);
        // An empty prefix, start index 0 and no user make the search return every group.
        assertEquals(groups.getSocialGroupCount(), groups.searchSocialGroups(filter).length);
    }
}
