package com.cytaza.community.webservices.server;

import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSForumThread;

/**
 * Makes the users and content that the tests of the services on any object work on; names are
 * unique per call.
 */
class Content {

    private static int count;

    static synchronized String unique(String prefix) {
        return prefix + ++count;
    }

    static long user(String prefix) throws Exception {
        String name = unique(prefix);
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }

    static WSCommunity community(String prefix) throws Exception {
        return TestServer.client(CommunityService.class).createCommunity(unique(prefix), "", "", 0);
    }

    static WSForumThread thread(long communityID, String subject, String body) throws Exception {
        return TestServer.client(ForumService.class).createThread(subject, body, communityID, user("author"));
    }
}
