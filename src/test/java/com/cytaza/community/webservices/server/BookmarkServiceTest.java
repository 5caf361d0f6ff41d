package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.favorites.webservices.BookmarkService;
import com.cytaza.community.favorites.webservices.WSBookmark;

import org.junit.Test;

public class BookmarkServiceTest {

    @Test
    public void bookmarksObjects() throws Exception {
        BookmarkService bookmarks = TestServer.client(BookmarkService.class);
        long ann = Content.user("bookann");
        long ben = Content.user("bookben");
        long message = Content.thread(Content.community("book").getID(), "Marked", "body").getRootMessageID();
        int before = bookmarks.getBookmarkCount();
        WSBookmark first = bookmarks.createBookmark(ann, ann, JiveConstants.MESSAGE, message, "Read later", "note");
        bookmarks.createBookmark(ben, ann, JiveConstants.MESSAGE, message, "For Ann", null);
        bookmarks.createBookmark(ann, ann, JiveConstants.USER, ben, "Ben", null);

        assertEquals("Read later", bookmarks.getBookmark(first.getID()).getSubject());
        assertEquals(before + 3, bookmarks.getBookmarkCount());
        assertEquals(2, bookmarks.getBookmarksByObject(JiveConstants.MESSAGE, message).length);
        assertEquals(2, bookmarks.getBookmarkCountByObject(JiveConstants.MESSAGE, message));
        assertEquals(2, bookmarks.getBookmarksByUser(ann).length);
        assertEquals(1, bookmarks.getBookmarkCountByUser(ben));

        bookmarks.deleteBookmark(first.getID());
        assertNull(bookmarks.getBookmark(first.getID()));
        assertEquals(1, bookmarks.getBookmarkCountByUser(ann));
        try {
            bookmarks.createBookmark(ann, ann, JiveConstants.MESSAGE, 987654, "Gone", null);
            fail();
        }
        catch (NotFoundException expected) {
        }
    }
}
