/*
 * Holds an in-memory roster of user IDs for each owning user. Every public method is synchronized
 * and goes through roster, which first resolves the owner through the user service, so an unknown
 * owner throws UserNotFoundException before anything changes.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.webservices.AddressBookService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each user's roster of other users in memory.
 */
public class AddressBookServiceImpl implements AddressBookService {

    /**
     * Keyed by owner ID; each LinkedHashSet keeps users in the order they were first added and
     * ignores a second add of the same ID.
     */
    private final Map<Long, Set<Long>> rosters = new HashMap<Long, Set<Long>>();
    private UserService userService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public synchronized List<WSUser> getRoster(long userID) throws UserNotFoundException {
        return GroupServiceImpl.users(userService, roster(userID));
    }

    public synchronized void addUser(long userID, String usernameToAdd) throws UserNotFoundException {
        roster(userID).add(userService.getUserByUsername(usernameToAdd).getID());
    }

    public synchronized void addUsers(long userID, long[] userIDsToAdd) throws UserNotFoundException {
        // ids resolves every ID before addAll runs, so one unknown ID in the array throws and adds
        // none of the others.
        roster(userID).addAll(ids(userIDsToAdd));
    }

    public synchronized void removeUser(long userID, String usernameToRemove) throws UserNotFoundException {
        roster(userID).remove(userService.getUserByUsername(usernameToRemove).getID());
    }

    public synchronized void removeUsers(long userID, long[] userIDsToRemove) throws UserNotFoundException {
        roster(userID).removeAll(ids(userIDsToRemove));
    }

    private Set<Long> roster(long userID) throws UserNotFoundException {
        // Creates an empty roster on first use, even from getRoster, so reading a roster also
        // leaves an entry behind.
        return rosters.computeIfAbsent(userService.getUser(userID).getID(), id -> new LinkedHashSet<Long>());
    }

    /**
     * Returns the IDs once each names a user; SOAP sends an empty array as null.
     */
    private List<Long> ids(long[] userIDs) throws UserNotFoundException {
        List<Long> result = new ArrayList<Long>();
        // A null array gives an empty list, so adding or removing it changes nothing.
        for (int i = 0; userIDs != null && i < userIDs.length; i++) {
            result.add(userService.getUser(userIDs[i]).getID());
        }
        return result;
    }
}
