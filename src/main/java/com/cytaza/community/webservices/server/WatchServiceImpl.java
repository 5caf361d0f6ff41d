/*
 * Tracks which users watch which users, threads and communities, as a list of watches guarded by
 * the instance lock. Each create and get method first looks up the target through the user, forum
 * or community service, then goes through watchOf, which checks the watching user before searching
 * the list. createWatch reuses a matching watch, so a user holds at most one watch per object. The
 * three services and the properties service must be injected before use.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.ForumThreadNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSForumThread;
import com.cytaza.community.webservices.WSUser;
import com.cytaza.community.webservices.WSWatch;
import com.cytaza.community.webservices.WatchService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the users' watches on users, threads and communities in memory; new watches have watch
 * type 0. The delete-days setting lives in the system properties (0 until set).
 */
public class WatchServiceImpl implements WatchService {

    /**
     * Property name under which the delete-days count is saved as a decimal string.
     */
    public static final String DELETE_DAYS = "watches.deleteDays";

    /**
     * Only createWatch adds to this list, and it checks for a match under the lock first, so no
     * two entries share user, object type and object ID.
     */
    private final List<WSWatch> watches = new ArrayList<WSWatch>();
    private UserService userService;
    private ForumService forumService;
    private CommunityService communityService;
    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setForumService(ForumService forumService) {
        this.forumService = forumService;
    }

    public void setCommunityService(CommunityService communityService) {
        this.communityService = communityService;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public int getDeleteDays() {
        String days = systemPropertiesService.getProperty(DELETE_DAYS);
        // An unset property gives 0; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        return days == null ? 0 : Integer.parseInt(days);
    }

    public void setDeleteDays(int deleteDays) {
        // Stored as text, so 30 is saved as "30" and read back by getDeleteDays.
        systemPropertiesService.saveProperty(DELETE_DAYS, String.valueOf(deleteDays));
    }

    public WSWatch createUserWatch(long userID, long watchedUserID) throws UserNotFoundException {
        // The watched user is looked up outside the lock; createWatch then checks the watching
        // user.
        userService.getUser(watchedUserID);
        return createWatch(userID, OBJECT_USER, watchedUserID);
    }

    public WSWatch createThreadWatch(long userID, long threadID) throws UserNotFoundException, ForumThreadNotFoundException {
        forumService.getForumThread(threadID);
        return createWatch(userID, OBJECT_THREAD, threadID);
    }

    public WSWatch createCommunityWatch(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        communityService.getCommunity(communityID);
        return createWatch(userID, OBJECT_COMMUNITY, communityID);
    }

    public int getCommunityWatchCount(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        // Counts watched threads inside the community, not watches on the community itself.
        return getCommunityWatches(userID, communityID).length;
    }

    public int getTotalWatchCount(long userID, int objectType) throws UserNotFoundException {
        // Builds the whole filtered list just to take its size.
        return getWatchList(userID, objectType).size();
    }

    public synchronized List<WSWatch> getWatchList(long userID, int objectType) throws UserNotFoundException {
        // The watching user is checked first, so an unknown user surfaces as the lookup's
        // exception even when no watches would match.
        userService.getUser(userID);
        List<WSWatch> result = new ArrayList<WSWatch>();
        for (WSWatch watch : watches) {
            if (watch.getUserID() == userID && watch.getObjectType() == objectType) {
                result.add(watch);
            }
        }
        return result;
    }

    /**
     * Returns the IDs of the threads in the community that the user watches.
     */
    public long[] getCommunityWatches(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        // Checked up front so an unknown community fails even when the user watches no threads.
        communityService.getCommunity(communityID);
        List<Long> result = new ArrayList<Long>();
        // getWatchList returns a fresh list, so the thread lookups below run on a snapshot without
        // holding the lock.
        for (WSWatch watch : getWatchList(userID, OBJECT_THREAD)) {
            try {
                WSForumThread thread = forumService.getForumThread(watch.getObjectID());
                // Keeps only threads held directly by a community with this ID; other container
                // types are skipped even with an equal ID.
                if (thread.getContainerType() == JiveConstants.COMMUNITY && thread.getContainerID() == communityID) {
                    result.add(thread.getID());
                }
            }
            catch (ForumThreadNotFoundException e) {
                // a deleted thread is in no community
            }
        }
        // Unboxes in watch creation order; with no matches the array is empty, not null.
        return result.stream().mapToLong(Long::longValue).toArray();
    }

    /**
     * Returns null when the user does not watch the other user.
     */
    public WSWatch getUserWatch(long userID, long watchedUserID) throws UserNotFoundException {
        userService.getUser(watchedUserID);
        return watchOf(userID, OBJECT_USER, watchedUserID);
    }

    /**
     * Returns null when the user does not watch the thread.
     */
    public WSWatch getThreadWatch(long userID, long threadID) throws UserNotFoundException, ForumThreadNotFoundException {
        forumService.getForumThread(threadID);
        return watchOf(userID, OBJECT_THREAD, threadID);
    }

    /**
     * Returns null when the user does not watch the community.
     */
    public WSWatch getCommunityWatch(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        communityService.getCommunity(communityID);
        return watchOf(userID, OBJECT_COMMUNITY, communityID);
    }

    public boolean isCommunityWatched(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        return getCommunityWatch(userID, communityID) != null;
    }

    public boolean isThreadWatched(long userID, long threadID) throws NotFoundException {
        try {
            return getThreadWatch(userID, threadID) != null;
        }
        catch (UserNotFoundException e) {
            // Rewraps the user failure with its message and cause so it fits the NotFoundException
            // declared here.
            throw new NotFoundException(e.getMessage(), e);
        }
    }

    public boolean isUserWatched(long userID, long watchedUserID) throws UserNotFoundException {
        return getUserWatch(userID, watchedUserID) != null;
    }

    public synchronized void deleteWatch(WSWatch watch) throws NotFoundException {
        // Matches by user, object type and object ID rather than identity, so a watch rebuilt by a
        // caller still finds the stored one; for user 5 with no watch at type 2, ID 9 the message
        // reads "User 5 has no watch on 2/9".
        WSWatch stored = findWatch(watch.getUserID(), watch.getObjectType(), watch.getObjectID());
        if (stored == null) {
            throw new NotFoundException("User " + watch.getUserID() + " has no watch on " + watch.getObjectType() + "/" + watch.getObjectID());
        }
        watches.remove(stored);
    }

    public synchronized void deleteWatches(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        // A user with no watches is fine; nothing is removed.
        watches.removeIf(watch -> watch.getUserID() == userID);
    }

    public synchronized List<WSUser> getWatchUsers(int objectType, long objectID, int watchType) {
        List<WSUser> result = new ArrayList<WSUser>();
        for (WSWatch watch : watches) {
            // Watch type must match too; since each user has at most one watch per object, no user
            // appears twice.
            if (watch.getObjectType() == objectType && watch.getObjectID() == objectID && watch.getWatchType() == watchType) {
                try {
                    result.add(userService.getUser(watch.getUserID()));
                }
                catch (UserNotFoundException e) {
                    // The method declares no checked exceptions, so a watch whose user can no
                    // longer be loaded aborts the whole call unchecked.
                    throw new IllegalStateException(e);
                }
            }
        }
        return result;
    }

    /**
     * Returns the existing watch when the user already watches the object.
     */
    private synchronized WSWatch createWatch(long userID, int objectType, long objectID) throws UserNotFoundException {
        // Check and add happen under one lock, which keeps the no-duplicate rule when two callers
        // create the same watch.
        WSWatch watch = watchOf(userID, objectType, objectID);
        if (watch == null) {
            watch = new WSWatch();
            watch.setUserID(userID);
            watch.setObjectType(objectType);
            watch.setObjectID(objectID);
            watches.add(watch);
        }
        return watch;
    }

    private synchronized WSWatch watchOf(long userID, int objectType, long objectID) throws UserNotFoundException {
        // Calls the user service while holding this object's lock.
        userService.getUser(userID);
        return findWatch(userID, objectType, objectID);
    }

    private synchronized WSWatch findWatch(long userID, int objectType, long objectID) {
        // Linear scan; the first match is the only one because of the no-duplicate rule.
        for (WSWatch watch : watches) {
            if (watch.getUserID() == userID && watch.getObjectType() == objectType && watch.getObjectID() == objectID) {
                return watch;
            }
        }
        return null;
    }
}
