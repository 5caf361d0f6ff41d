/*
 * Stores bookmarks in an insertion-ordered map keyed by a counter-issued ID and answers every
 * query by scanning that map under the instance lock. Creating a bookmark, and each by-object or
 * by-user query, first checks the users and target object it names through the shared
 * JiveObjectLookup, whose NotFoundException aborts the call before any state is touched. The
 * counts are taken from the matching query, so they carry the same checks.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.favorites.webservices.BookmarkService;
import com.cytaza.community.favorites.webservices.WSBookmark;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps the bookmarks in memory. A user's bookmarks are those the user created. Objects are
 * looked up outside the lock, as their owners may call here.
 */
public class BookmarkServiceImpl implements BookmarkService {

    /**
     * Keyed by bookmark ID; LinkedHashMap keeps creation order, so getBookmarks and select return
     * bookmarks oldest first.
     */
    private final Map<Long, WSBookmark> bookmarks = new LinkedHashMap<Long, WSBookmark>();
    /**
     * Last ID handed out; it is only read and bumped under the lock, so the first bookmark gets 1
     * and IDs are not reused after a delete.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public WSBookmark createBookmark(long onBehalfOfUserId, long ownerId, int objectType, long objectId,
                                     String subject, String body) throws NotFoundException {
        // All three lookups run before the bookmark is built, so an unknown acting user, owner or
        // target leaves the map unchanged.
        jiveObjectLookup.getJiveObject(JiveConstants.USER, onBehalfOfUserId);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, ownerId);
        jiveObjectLookup.getJiveObject(objectType, objectId);
        WSBookmark bookmark = new WSBookmark();
        bookmark.setObjectType(JiveConstants.BOOKMARK);
        bookmark.setCreatorID(onBehalfOfUserId);
        bookmark.setOwnerID(ownerId);
        bookmark.setTargetObjectType(objectType);
        bookmark.setTargetObjectID(objectId);
        bookmark.setSubject(subject);
        bookmark.setBody(body);
        bookmark.setCreationDate(new Date());
        // ID assignment and insertion share one lock, so two concurrent creates cannot get the
        // same ID.
        synchronized (this) {
            bookmark.setID(++lastID);
            bookmarks.put(bookmark.getID(), bookmark);
        }
        return bookmark;
    }

    /**
     * Returns null when no bookmark has the ID.
     */
    public synchronized WSBookmark getBookmark(long bookmarkID) {
        return bookmarks.get(bookmarkID);
    }

    public synchronized WSBookmark[] getBookmarks() {
        return bookmarks.values().toArray(new WSBookmark[0]);
    }

    public synchronized int getBookmarkCount() {
        return bookmarks.size();
    }

    public WSBookmark[] getBookmarksByObject(int objectType, long objectID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(objectType, objectID);
        return select(bookmark -> bookmark.getTargetObjectType() == objectType && bookmark.getTargetObjectID() == objectID);
    }

    public int getBookmarkCountByObject(int objectType, long objectID) throws NotFoundException {
        return getBookmarksByObject(objectType, objectID).length;
    }

    public WSBookmark[] getBookmarksByUser(long userID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        // Matches on the creator, the acting user, not on the owner ID.
        return select(bookmark -> bookmark.getCreatorID() == userID);
    }

    public int getBookmarkCountByUser(long userID) throws NotFoundException {
        return getBookmarksByUser(userID).length;
    }

    public synchronized void deleteBookmark(long bookmarkID) {
        // An unknown ID changes nothing.
        bookmarks.remove(bookmarkID);
    }

    private synchronized WSBookmark[] select(Predicate<WSBookmark> test) {
        // The array is built under the lock, so later inserts or deletes do not change which
        // bookmarks it holds.
        return bookmarks.values().stream().filter(test).toArray(WSBookmark[]::new);
    }
}
