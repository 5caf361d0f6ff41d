/*
 * Tests the comment service on a document and a forum message. It builds a small reply tree under
 * one document and checks counts, parents, the author filter and the newest-first filter. It then
 * edits and deletes comments to see which replies are kept and which are dropped.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.DOCUMENT;
import static com.cytaza.community.JiveConstants.MESSAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommentService;
import com.cytaza.community.webservices.WSComment;
import com.cytaza.community.webservices.WSCommentResultFilter;
import com.cytaza.community.webservices.WSUserContentCommentResultFilter;

import org.junit.Test;

public class CommentServiceTest {

    @Test
    public void commentsOnContent() throws Exception {
        CommentService comments = TestServer.client(CommentService.class);
        long community = Content.community().getID();
        long doc = Content.document(community, "Commented", "body").getID();
        long message = Content.thread(community, "Commented", "body").getRootMessageID();
        long ann = Content.user();
        long ben = Content.user();
        WSComment first = comments.addComment(DOCUMENT, doc, ann, "First");
        WSComment reply = comments.addCommentToComment(DOCUMENT, doc, first.getID(), ben, "Reply");
        comments.addCommentToComment(DOCUMENT, doc, reply.getID(), ann, "Reply to reply");
        WSComment second = comments.addComment(DOCUMENT, doc, ben, "Second");
        comments.addComment(MESSAGE, message, ann, "On a message");

        // Four comments are on the document: first, reply, the reply to it, and second; the one on
        // the message is counted apart.
        assertEquals(4, comments.getCommentCount(DOCUMENT, doc));
        assertEquals(first.getID(), comments.getComment(DOCUMENT, doc, reply.getID()).getParentCommentID());
        WSCommentResultFilter byBen = WSCommentResultFilter.createDefaultFilter();
        byBen.setUserID(ben);
        // Ben wrote the reply and the second comment.
        assertEquals(2, comments.getCommentCountWithFilter(DOCUMENT, doc, byBen));
        WSUserContentCommentResultFilter newest = WSUserContentCommentResultFilter.createDefaultFilter();
        newest.setNumResults(1);
        // The default user filter gives the newest first, so one result is Ann's last comment, the
        // one on the message.
        assertEquals("On a message", comments.getUserContentCommentsWithFilter(ann, newest)[0].getBody());
        // Ann's three span both objects: first, the reply to the reply, and the message comment.
        assertEquals(3, comments.getUserContentCommentCount(ann));
        assertEquals(2, comments.getUserContentComments(ben).length);

        second.setBody("Edited");
        comments.updateComment(DOCUMENT, doc, second);
        // The list order puts second, the last one added, at index 3.
        assertEquals("Edited", comments.getComments(DOCUMENT, doc)[3].getBody());
        comments.deleteComment(DOCUMENT, doc, second.getID());
        comments.deleteComment(DOCUMENT, doc, reply.getID());
        // Deleting reply keeps its own reply, which now sits at index 1 with first as its parent.
        assertEquals(first.getID(), comments.getComments(DOCUMENT, doc)[1].getParentCommentID());
        comments.deleteCommentRecursive(DOCUMENT, doc, first.getID(), true);
        // The recursive delete of first, called with true, leaves nothing, and an object with no
        // comments gives null rather than an empty array.
        assertNull(comments.getComments(DOCUMENT, doc));
        comments.deleteAllComments(MESSAGE, message);
        assertEquals(0, comments.getCommentCount(MESSAGE, message));
        try {
            // An unknown document ID is expected to fail with NotFoundException.
            comments.addComment(DOCUMENT, 987654, ann, "Lost");
            fail();
        }
        catch (NotFoundException expected) {
        }
    }
}
