package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;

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
        int view = rights.getEntitlementMasks()[0].getMask();
        rights.addUserEntitlement(ann, ann, 3, 10, view);
        rights.addGroupEntitlement(editors, ann, 3, 10, view);
        String seen = "" + rights.isUserEntitled(ann, ann, 3, 10, view) + rights.isUserEntitled(ben, ann, 3, 10, view)
                + rights.isUserEntitled(ben, ann, 3, 12, view);
        rights.removeUserEntitlement(ann, ann, 3, 10, view);
        rights.removeGroupEntitlement(editors, ann, 3, 10, view);
        seen += rights.isUserEntitled(ann, ann, 3, 10, view) + " " + rights.isUserEntitled(ben, ann, 3, 10, view);
        assertEquals("truetruefalsefalse false", seen);
    }
}
