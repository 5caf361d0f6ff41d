/*
 * Tests the forum service. One test builds a thread with a reply chain and checks the tree, edits,
 * properties, attachments, moving and deleting. One checks which deletes keep replies and which
 * drop them. One checks counts, paging, author filters and sorting across a community and its
 * sub-community.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.ForumMessageNotFoundException;
import com.cytaza.community.ForumThreadNotFoundException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSForumMessage;
import com.cytaza.community.webservices.WSForumThread;
import com.cytaza.community.webservices.WSResultFilter;

import org.junit.Test;

public class ForumServiceTest {

    private final ForumService forums;
    private final CommunityService communities;
    /**
     * The admin's user ID, looked up once per test instance, is the author of most posts.
     */
    private final long admin;

    public ForumServiceTest() throws Exception {
        forums = TestServer.client(ForumService.class);
        communities = TestServer.client(CommunityService.class);
        admin = TestServer.client(UserService.class).getUserByUsername(TestServer.ADMIN).getID();
    }

    @Test
    public void discussesInAThread() throws Exception {
        long here = communities.createCommunity("fs-here", "Here", null, 0).getID();
        long there = communities.createCommunity("fs-there", "There", null, 0).getID();
        // Making a thread makes its root message too; createMessage on the thread replies to the
        // root, and createReplyMessage replies to a given message.
        WSForumThread thread = forums.createThread("Hello", "First post", here, admin);
        WSForumMessage root = forums.getRootMessage(thread.getID());
        WSForumMessage reply = forums.createMessage("Re: Hello", "A reply", thread.getID(), admin);
        WSForumMessage deeper = forums.createReplyMessage("Re: Re: Hello", "Deeper", reply.getID(), admin);

        assertEquals(reply.getID(), forums.getParent(deeper.getID()).getID());
        assertEquals(reply.getID(), forums.getChild(root.getID(), 0).getID());
        assertEquals(0, forums.getIndexOfChild(root.getID(), reply.getID()));
        // Depth counts from the root at 0, so reply is 1 and deeper is 2.
        assertEquals(2, forums.getMessageDepth(deeper.getID()));
        assertTrue(forums.isLeaf(deeper.getID()) && !forums.isLeaf(reply.getID()) && !forums.hasParent(root.getID()));
        assertEquals(1, forums.getChildCount(root.getID()));
        // The recursive count spans reply and deeper but not the root itself.
        assertEquals(2, forums.getRecursiveChildCount(root.getID()));
        // The recursive list starts at the root and goes down the chain in order.
        assertArrayEquals(new long[] {root.getID(), reply.getID(), deeper.getID()}, ids(forums.getRecursiveMessages(thread.getID())));
        // The thread's message count includes the root.
        assertEquals(3, forums.getMessageCountByThreadID(thread.getID()));

        reply.setBody("Edited");
        forums.updateForumMessage(reply);
        assertEquals("Edited", forums.getForumMessage(reply.getID()).getBody());
        forums.setThreadProperty("pinned", "yes", thread.getID());
        forums.setMessageProperty("mood", "glad", reply.getID());
        assertEquals("yes", forums.getThreadProperty("pinned", thread.getID()));
        assertEquals("glad", forums.getMessageProperties(reply.getID())[0].getValue());
        // A message property can also be deleted over REST by message ID and name; success is HTTP
        // 200, and the list then reads back as null.
        assertEquals(200, TestServer.http("DELETE", "/rest/ForumService/properties/" + reply.getID() + "/mood",
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null).getResponseCode());
        assertNull(forums.getMessageProperties(reply.getID()));

        WSAttachment file = forums.uploadAttachmentToMessage(reply.getID(), "notes.txt", "text/plain", new byte[] {1, 2, 3});
        forums.addImageToMessage(reply.getID(), "pic.png", "image/png", new byte[] {4, 5});
        // Attachments and images are kept in separate lists, and each returns the bytes that were
        // sent.
        assertArrayEquals(new byte[] {1, 2, 3}, forums.getAttachmentsByMessageID(reply.getID())[0].getData());
        assertArrayEquals(new byte[] {4, 5}, forums.getImagesByMessageID(reply.getID())[0].getData());
        forums.removeAttachment(file.getID());
        // With its one attachment removed, the message's attachment list is null, not empty.
        assertNull(forums.getAttachmentsByMessageID(reply.getID()));

        forums.moveThread(thread.getID(), there);
        assertEquals(thread.getID(), forums.getThreadsByCommunityID(there)[0].getID());
        // After the move the old community has no threads, which reads back as null.
        assertNull(forums.getThreadsByCommunityID(here));
        String xml = TestServer.read(TestServer.http("GET", "/rest/ForumService/threads/" + thread.getID(),
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<subject>Hello</subject>"));

        // Deleting the thread deletes its messages, so the reply can no longer be found.
        forums.deleteThread(thread.getID());
        try {
            forums.getForumMessage(reply.getID());
            fail();
        }
        catch (ForumMessageNotFoundException expected) {
        }
    }

    @Test
    public void deletesKeepOrDropReplies() throws Exception {
        long community = communities.createCommunity("fs-tree", "Tree", null, 0).getID();
        WSForumThread thread = forums.createThread("Tree", "root", community, admin);
        // The chain is root, a, b, c, each replying to the one before.
        long root = thread.getRootMessageID();
        long a = forums.createReplyMessage("a", "a", root, admin).getID();
        long b = forums.createReplyMessage("b", "b", a, admin).getID();
        long c = forums.createReplyMessage("c", "c", b, admin).getID();

        // Called with false, deleting a keeps its replies and b moves up to the root; c stays
        // under b, so it is not a direct child of the root and its index is -1.
        forums.deleteMessageAndChildren(a, false);
        assertEquals(root, forums.getParent(b).getID());
        assertEquals(-1, forums.getIndexOfChild(root, c));
        // deleteMessage on b takes c with it and leaves the root with no children, which reads
        // back as null.
        forums.deleteMessage(b);
        assertNull(forums.getChildren(root));
        try {
            forums.getForumMessage(c);
            fail();
        }
        catch (ForumMessageNotFoundException expected) {
        }
        try {
            // Asking for a child the root doesn't have throws rather than returning null.
            forums.getChild(root, 0);
            fail();
        }
        catch (ForumMessageNotFoundException expected) {
        }
        // Deleting the root message deletes the whole thread.
        forums.deleteMessage(root);
        try {
            forums.getForumThread(thread.getID());
            fail();
        }
        catch (ForumThreadNotFoundException expected) {
        }
    }

    @Test
    public void filtersPagesAndRanks() throws Exception {
        // top holds thread one with one message and thread two with two; sub, below top, holds a
        // third thread with one message.
        long top = communities.createCommunity("fs-filter", "Filter", null, 0).getID();
        long sub = communities.createCommunity("fs-filter-sub", "Filter sub", null, top).getID();
        long fay = TestServer.client(UserService.class).createUser("fs-fay", "pw", "fs-fay@example.com").getID();
        WSForumThread one = forums.createThread("one", "1", top, admin);
        WSForumThread two = forums.createThread("two", "2", top, fay);
        forums.createMessage("two again", "2b", two.getID(), admin);
        forums.createThread("below", "3", sub, admin);

        // Without a filter only top's own three messages count; the recursive filter below adds
        // the one in sub.
        assertEquals(3, forums.getMessageCountByCommunityID(top));
        assertEquals(two.getID(), forums.getPopularThreadsByCommunityID(top)[0].getID());

        WSResultFilter filter = WSResultFilter.createDefaultMessageFilter();
        filter.setRecursive(true);
        assertEquals(4, forums.getMessageCountByCommunityIDAndFilter(top, filter));
        filter.setStartIndex(1);
        filter.setNumResults(2);
        // Starting at index 1 with two results gives the second and third of the four messages in
        // creation order: two's root and the reply to it.
        assertArrayEquals(new long[] {two.getRootMessageID(), forums.getMessageIDsByThreadID(two.getID())[1]},
                forums.getMessageIDsByCommunityIDAndFilter(top, filter));

        WSResultFilter byFay = WSResultFilter.createDefaultThreadFilter();
        byFay.setUserID(fay);
        // Fay started only thread two, so her filter finds that thread alone.
        assertEquals(two.getID(), forums.getThreadsByCommunityIDAndFilter(top, byFay)[0].getID());
        assertEquals(1, forums.getThreadCountByCommunityIDAndFilter(top, byFay));
        WSResultFilter oldest = WSResultFilter.createDefaultThreadFilter();
        oldest.setSortField(WSUtil.SORT_CREATION_DATE);
        oldest.setSortOrder(WSResultFilter.ASCENDING);
        oldest.setNumResults(1);
        // Sorting by creation date ascending with one result gives the oldest thread, one.
        assertEquals(one.getID(), forums.getThreadsByCommunityIDAndFilter(top, oldest)[0].getID());
        // In thread two only the root is Fay's; the admin's reply is filtered out.
        assertEquals(1, forums.getMessageCountByThreadIDAndFilter(two.getID(), byFay));
    }

    /**
     * Maps the messages to their IDs in the same order, so that whole lists can be compared with
     * assertArrayEquals.
     */
    private static long[] ids(WSForumMessage[] messages) {
        long[] result = new long[messages.length];
        for (int i = 0; i < messages.length; i++) {
            result[i] = messages[i].getID();
        }
        return result;
    }
}
