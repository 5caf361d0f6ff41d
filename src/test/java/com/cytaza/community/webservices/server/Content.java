/*
 * Helpers the service tests call to make fresh users, communities, forum threads, documents and
 * blog posts through service clients. thread, document and blogPost each make a new user to act as
 * author.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.webservices.BlogService;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.DocumentService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSBlogPost;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSDocument;
import com.cytaza.community.webservices.WSForumThread;

/**
 * Makes the users and content that the tests of the services on any object work on; names are
 * unique per call.
 */
class Content {

    /**
     * Shared by all prefixes, so no number is handed out twice while the class stays loaded.
     */
    private static int count;

    /**
     * Pre-increments, so the first call of all returns the prefix followed by 1, for example
     * "any-user1"; synchronized so parallel callers can't draw the same number.
     */
    static synchronized String unique(String prefix) {
        return prefix + ++count;
    }

    static long user() throws Exception {
        String name = unique("any-user");
        // The e-mail is built from the unique name, so it is unique too; every user gets the
        // password "pw".
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }

    static WSCommunity community() throws Exception {
        return TestServer.client(CommunityService.class).createCommunity(unique("any-community"), "", "", 0);
    }

    static WSForumThread thread(long communityID, String subject, String body) throws Exception {
        return TestServer.client(ForumService.class).createThread(subject, body, communityID, user());
    }

    static WSDocument document(long communityID, String title, String body) throws Exception {
        // The document ID gets a unique suffix, while the title and body are the caller's.
        return TestServer.client(DocumentService.class).createDocument(communityID, user(), 1, unique("ANY-DOC-"), title, body);
    }

    static WSBlogPost blogPost(String subject, String body) throws Exception {
        BlogService blogs = TestServer.client(BlogService.class);
        long author = user();
        // A new blog is made for the author first, and the post is published into it by that same
        // author.
        return blogs.publishBlogPost(subject, body, blogs.createBlog(author, unique("any-blog"), "").getID(), author);
    }
}
