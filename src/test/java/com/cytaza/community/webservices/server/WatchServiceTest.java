/*
 * Creates watches on a user, a thread and a community, then checks the listings, counts and yes/no
 * queries. It also deletes one watch, then all of one user's watches, and sets how long watches
 * are kept.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cytaza.community.webservices.WatchService;

import org.junit.Test;

public class WatchServiceTest {

    @Test
    public void watchesUsersThreadsAndCommunities() throws Exception {
        WatchService watches = TestServer.client(WatchService.class);
        long ann = Content.user();
        long ben = Content.user();
        long community = Content.community().getID();
        long thread = Content.thread(community, "Watched", "body").getID();
        watches.createUserWatch(ann, ben);
        watches.createThreadWatch(ann, thread);
        watches.createCommunityWatch(ann, community);
        // ben also watches himself, so ben has two watchers: ann and ben.
        watches.createUserWatch(ben, ben);

        assertEquals(ben, watches.getWatchList(ann, WatchService.OBJECT_USER).get(0).getObjectID());
        assertEquals(1, watches.getTotalWatchCount(ann, WatchService.OBJECT_THREAD));
        assertEquals(community, watches.getCommunityWatch(ann, community).getObjectID());
        assertTrue(watches.isUserWatched(ann, ben) && watches.isThreadWatched(ann, thread) && watches.isCommunityWatched(ann, community));
        // ben watches no thread, so this lookup returns null.
        assertNull(watches.getThreadWatch(ben, thread));
        // Only the watched thread lies in the watched community, so it is the single ID returned.
        assertArrayEquals(new long[] {thread}, watches.getCommunityWatches(ann, community));
        assertEquals(2, watches.getWatchUsers(WatchService.OBJECT_USER, ben, 0).size());

        // The watch is removed with the object returned by the lookup.
        watches.deleteWatch(watches.getUserWatch(ann, ben));
        assertFalse(watches.isUserWatched(ann, ben));
        watches.deleteWatches(ann);
        assertEquals(0, watches.getTotalWatchCount(ann, WatchService.OBJECT_COMMUNITY));
        // Deleting ann's watches leaves ben's own watch in place.
        assertTrue(watches.isUserWatched(ben, ben));
        watches.setDeleteDays(45);
        assertEquals(45, watches.getDeleteDays());
    }
}
