/*
 * Exercises the bookmark service through a client from the shared test server. It bookmarks a blog
 * post, a user and a poll, then checks single lookups, totals, per-object and per-user counts,
 * deletion, and the error for an unknown target.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.BLOGPOST;
import static com.cytaza.community.JiveConstants.POLL;
import static com.cytaza.community.JiveConstants.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytaza.community.NotFoundException;
import com.cytaza.community.favorites.webservices.BookmarkService;
import com.cytaza.community.favorites.webservices.WSBookmark;
import com.cytaza.community.webservices.PollService;

import org.junit.Test;

public class BookmarkServiceTest {

    @Test
    public void bookmarksObjects() throws Exception {
        BookmarkService bookmarks = TestServer.client(BookmarkService.class);
        long ann = Content.user();
        long ben = Content.user();
        long post = Content.blogPost("Marked", "body").getID();
        // The total is read first and compared as a difference, because other tests add bookmarks
        // to the same server.
        int before = bookmarks.getBookmarkCount();
        WSBookmark first = bookmarks.createBookmark(ann, ann, BLOGPOST, post, "Read later", "note");
        bookmarks.createBookmark(ben, ann, BLOGPOST, post, "For Ann", null);
        bookmarks.createBookmark(ann, ann, USER, ben, "Ben", null);

        assertEquals("Read later", bookmarks.getBookmark(first.getID()).getSubject());
        assertEquals(before + 3, bookmarks.getBookmarkCount());
        // Both bookmarks on the post count here, whoever made them.
        assertEquals(2, bookmarks.getBookmarksByObject(BLOGPOST, post).length);
        assertEquals(2, bookmarks.getBookmarkCountByObject(BLOGPOST, post));
        // Ann's two are the post and the user Ben; the one Ben made for the post is his, which
        // gives his count of one.
        assertEquals(2, bookmarks.getBookmarksByUser(ann).length);
        assertEquals(1, bookmarks.getBookmarkCountByUser(ben));

        long poll = TestServer.client(PollService.class).createPoll(BLOGPOST, post, ann, "Keep?").getID();
        assertEquals(POLL, bookmarks.createBookmark(ann, ann, POLL, poll, "Poll", null).getTargetObjectType());
        bookmarks.deleteBookmark(first.getID());
        // A deleted bookmark reads back as null rather than raising an error.
        assertNull(bookmarks.getBookmark(first.getID()));
        try {
            // The test expects no blog post with this ID, so creating the bookmark must fail with
            // NotFoundException.
            bookmarks.createBookmark(ann, ann, BLOGPOST, 987654, "Gone", null);
            fail();
        }
        catch (NotFoundException expected) {
        }
    }
}
