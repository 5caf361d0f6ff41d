/*
 * Holds groups in memory and answers group queries, with members, administrators and properties
 * kept in three side maps keyed by group ID. createGroup assigns the next ID and puts an entry in
 * all four maps, so later calls first go through getGroup, which throws GroupNotFoundException for
 * unknown IDs, and then read the side map without a null check. User IDs are checked against the
 * injected UserService, which must be set before any member, administrator or user-group call. The
 * maps are only reached inside methods synchronized on this instance.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.GroupAlreadyExistsException;
import com.cytaza.base.GroupNotFoundException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSGroup;
import com.cytaza.community.webservices.WSProperty;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the groups, their members, administrators and properties in memory.
 */
public class GroupServiceImpl implements GroupService, JiveObjectLookup.Owner {

    /**
     * A LinkedHashMap keeps creation order, which getGroups, getGroupNames, the bounded names and
     * findByName all follow.
     */
    private final Map<Long, WSGroup> groups = new LinkedHashMap<Long, WSGroup>();
    private final Map<Long, Set<Long>> members = new HashMap<Long, Set<Long>>();
    private final Map<Long, Set<Long>> admins = new HashMap<Long, Set<Long>>();
    private final Map<Long, Map<String, String>> properties = new HashMap<Long, Map<String, String>>();
    private UserService userService;
    /**
     * Only ever grows, so the first group gets ID 1 and the IDs of deleted groups are never handed
     * out again.
     */
    private long lastID;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public synchronized WSGroup getGroup(long groupID) throws GroupNotFoundException {
        WSGroup group = groups.get(groupID);
        if (group == null) {
            throw new GroupNotFoundException("No group with ID " + groupID);
        }
        return group;
    }

    public synchronized WSGroup getGroupByName(String name) throws GroupNotFoundException {
        WSGroup group = findByName(name);
        if (group == null) {
            throw new GroupNotFoundException("No group named " + name);
        }
        return group;
    }

    public synchronized WSUser[] getGroupMembers(long groupID) throws GroupNotFoundException {
        // getGroup is called before the side map is read, so an unknown ID throws rather than
        // passing null to users.
        return users(userService, members.get(getGroup(groupID).getID())).toArray(new WSUser[0]);
    }

    public synchronized int getGroupCount() {
        return groups.size();
    }

    public synchronized WSGroup[] getGroups() {
        return groups.values().toArray(new WSGroup[0]);
    }

    public synchronized String[] getGroupNames() {
        return names(groups.values());
    }

    public synchronized String[] getGroupNamesBounded(int startIndex, int numResults) {
        return names(WSUtil.page(new ArrayList<WSGroup>(groups.values()), startIndex, numResults));
    }

    public synchronized String[] getUserGroupNames(long userID) throws UserNotFoundException {
        return names(Arrays.asList(getUserGroups(userID)));
    }

    public synchronized WSGroup[] getUserGroups(long userID) throws UserNotFoundException {
        // Called only for its check, so an unknown user fails with the service's exception instead
        // of yielding an empty array.
        userService.getUser(userID);
        List<WSGroup> result = new ArrayList<WSGroup>();
        for (WSGroup group : groups.values()) {
            // Every stored group got a members set in createGroup, so get never returns null here;
            // the scan keeps creation order.
            if (members.get(group.getID()).contains(userID)) {
                result.add(group);
            }
        }
        return result.toArray(new WSGroup[0]);
    }

    public synchronized WSUser[] getGroupAdmins(long groupID) throws GroupNotFoundException {
        return users(userService, admins.get(getGroup(groupID).getID())).toArray(new WSUser[0]);
    }

    public synchronized int getAdministratorCount(long groupID) throws GroupNotFoundException {
        // Counts stored IDs, so it may be larger than getGroupAdmins, which leaves out users the
        // user service no longer finds.
        return admins.get(getGroup(groupID).getID()).size();
    }

    public synchronized WSGroup createGroup(String name, String description, boolean isFederated)
            throws GroupAlreadyExistsException {
        // The name is checked before the ID is taken, so a duplicate name leaves lastID unchanged.
        checkName(name);
        WSGroup group = new WSGroup();
        group.setID(++lastID);
        group.setObjectType(JiveConstants.GROUP);
        group.setName(name);
        group.setDescription(description);
        group.setFederated(isFederated);
        group.setCreationDate(new Date());
        // Reuses the creation date so that a new group's two dates are equal.
        group.setModificationDate(group.getCreationDate());
        groups.put(group.getID(), group);
        members.put(group.getID(), new LinkedHashSet<Long>());
        admins.put(group.getID(), new LinkedHashSet<Long>());
        properties.put(group.getID(), new LinkedHashMap<String, String>());
        return group;
    }

    public synchronized void deleteGroup(long groupID) throws GroupNotFoundException {
        // getGroup runs first, so an unknown ID throws before any map is changed; the side maps
        // are then cleared under the same ID.
        groups.remove(getGroup(groupID).getID());
        members.remove(groupID);
        admins.remove(groupID);
        properties.remove(groupID);
    }

    public synchronized void updateGroup(WSGroup webGroup) throws GroupNotFoundException, GroupAlreadyExistsException {
        WSGroup stored = getGroup(webGroup.getID());
        // The name is checked only when it changes, so saving group 3 with its own name "dev"
        // passes, while renaming it to "ops" when group 5 is named "ops" throws before any field
        // is set.
        if (!Objects.equals(stored.getName(), webGroup.getName())) {
            checkName(webGroup.getName());
        }
        // The stored object is changed in place; fields of webGroup not copied here, such as the
        // creation date, are ignored.
        stored.setName(webGroup.getName());
        stored.setDescription(webGroup.getDescription());
        stored.setFederated(webGroup.isFederated());
        stored.setModificationDate(new Date());
    }

    public synchronized WSProperty[] getProperties(long groupID) throws GroupNotFoundException {
        return WSUtil.toProperties(properties.get(getGroup(groupID).getID())).toArray(new WSProperty[0]);
    }

    public synchronized void setProperty(String name, String value, long groupID) throws GroupNotFoundException {
        // An existing property of the same name is replaced.
        properties.get(getGroup(groupID).getID()).put(name, value);
    }

    public synchronized void deleteProperty(String name, long groupID) throws GroupNotFoundException {
        properties.get(getGroup(groupID).getID()).remove(name);
    }

    public synchronized void addMemberToGroup(long userID, long groupID) throws UserNotFoundException, GroupNotFoundException {
        // Adding a user who is already a member leaves the set unchanged.
        membership(members, userID, groupID).add(userID);
    }

    public synchronized void addAdministratorToGroup(long userID, long groupID) throws UserNotFoundException, GroupNotFoundException {
        membership(admins, userID, groupID).add(userID);
    }

    public synchronized void removeMemberFromGroup(long userID, long groupID) throws UserNotFoundException, GroupNotFoundException {
        // Removing a user who is not a member changes nothing, but the user must still exist.
        membership(members, userID, groupID).remove(userID);
    }

    public synchronized void removeAdministratorFromGroup(long userID, long groupID) throws UserNotFoundException, GroupNotFoundException {
        membership(admins, userID, groupID).remove(userID);
    }

    public boolean isReadOnly() {
        return false;
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        try {
            // Returning null for other types lets JiveObjectLookup go on to the next owner.
            return objectType == JiveConstants.GROUP ? getGroup(objectID) : null;
        }
        catch (GroupNotFoundException e) {
            // Keeps the message and the cause while turning the group exception into the lookup's
            // exception type.
            throw new NotFoundException(e.getMessage(), e);
        }
    }

    /**
     * Returns the users of the given IDs, leaving out any that no longer exist.
     */
    static List<WSUser> users(UserService userService, Collection<Long> userIDs) {
        List<WSUser> result = new ArrayList<WSUser>();
        for (long userID : userIDs) {
            try {
                // Users are added in the order of the ID collection, which for the sets made in
                // createGroup is the order they were added.
                result.add(userService.getUser(userID));
            }
            catch (UserNotFoundException e) {
                // left out
            }
        }
        return result;
    }

    /**
     * Returns the group's members or administrators, once the user and the group are known.
     */
    private Set<Long> membership(Map<Long, Set<Long>> users, long userID, long groupID) throws UserNotFoundException, GroupNotFoundException {
        // The group is checked before the user, so when both are unknown a GroupNotFoundException
        // is thrown.
        Set<Long> result = users.get(getGroup(groupID).getID());
        userService.getUser(userID);
        return result;
    }

    private void checkName(String name) throws GroupAlreadyExistsException {
        if (findByName(name) != null) {
            throw new GroupAlreadyExistsException("A group named " + name + " already exists");
        }
    }

    private WSGroup findByName(String name) {
        for (WSGroup group : groups.values()) {
            // Objects.equals makes the match exact and case-sensitive, and lets a null name find a
            // group stored with a null name.
            if (Objects.equals(group.getName(), name)) {
                return group;
            }
        }
        return null;
    }

    private static String[] names(Collection<WSGroup> groups) {
        List<String> result = new ArrayList<String>();
        for (WSGroup group : groups) {
            result.add(group.getName());
        }
        return result.toArray(new String[0]);
    }
}
