/*
 * Stores social groups by a generated ID and, for each group, a map of members keyed by user ID,
 * which createSocialGroup sets up with the creator as owner. Every method that touches the maps
 * holds the instance lock; addMember looks the user up before taking it. Names come in two fields:
 * create sets name and display name alike, and updateSocialGroup may set them apart. Lookups by
 * name and the name lists use the display name, while the prefix search and the sort use the name.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.socialgroup.SocialGroupDisplayNameAlreadyExistsException;
import com.cytaza.community.webservices.SocialGroupService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSResultFilter;
import com.cytaza.community.webservices.WSSocialGroup;
import com.cytaza.community.webservices.WSSocialGroupMember;
import com.cytaza.community.webservices.WSSocialGroupResultFilter;
import com.cytaza.util.AlreadyExistsException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the social groups and their members in memory. The creator of a group becomes its owner
 * member.
 */
public class SocialGroupServiceImpl implements SocialGroupService, JiveObjectLookup.Owner {

    private final Map<Long, WSSocialGroup> groups = new LinkedHashMap<Long, WSSocialGroup>();
    /**
     * A member map exists for every stored group from creation until deletion, and the methods
     * that call members.get(...) on a found group rely on this.
     */
    private final Map<Long, Map<Long, WSSocialGroupMember>> members = new HashMap<Long, Map<Long, WSSocialGroupMember>>();
    /**
     * Pre-incremented on create, so IDs start at 1 and are not reused after delete.
     */
    private long lastID;
    private UserService userService;
    private JiveObjectLookup jiveObjectLookup;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public synchronized WSSocialGroup getSocialGroup(long socialGroupID) throws NotFoundException {
        WSSocialGroup group = groups.get(socialGroupID);
        if (group == null) {
            throw new NotFoundException("No social group with ID " + socialGroupID);
        }
        return group;
    }

    public synchronized WSSocialGroup getSocialGroupByName(String displayName) throws NotFoundException {
        WSSocialGroup group = findByName(displayName);
        if (group == null) {
            throw new NotFoundException("No social group named " + displayName);
        }
        return group;
    }

    /**
     * Applies the name prefix and the sort by name, then the common fields of the filter (its user
     * is the group's owner).
     */
    public synchronized WSSocialGroup[] searchSocialGroups(WSSocialGroupResultFilter filter) {
        List<WSSocialGroup> result = new ArrayList<WSSocialGroup>();
        for (WSSocialGroup group : groups.values()) {
            // The prefix test is case-sensitive on name, and a null name is treated as empty, so
            // it matches only an empty prefix.
            if (filter.getPrefix() == null || Objects.toString(group.getName(), "").startsWith(filter.getPrefix())) {
                result.add(group);
            }
        }
        if (filter.getSortField() == WSSocialGroupResultFilter.SORT_NAME) {
            // Sorts by name, ignoring case, with null names first in ascending order; any order
            // other than ASCENDING reverses this, putting nulls last.
            Comparator<WSSocialGroup> order = Comparator.comparing(WSSocialGroup::getName,
                    Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
            result.sort(filter.getSortOrder() == WSResultFilter.ASCENDING ? order : order.reversed());
        }
        return WSUtil.filter(result, filter, WSSocialGroup::getUserID, WSSocialGroup::getCreationDate,
                WSSocialGroup::getModificationDate).toArray(new WSSocialGroup[0]);
    }

    public synchronized WSSocialGroupMember[] getMembers(long socialGroupID) throws NotFoundException {
        // Members come back in the order they joined, so the creator is first until removed.
        return members.get(getSocialGroup(socialGroupID).getID()).values().toArray(new WSSocialGroupMember[0]);
    }

    public synchronized int getMemberCount(long socialGroupID) throws NotFoundException {
        return members.get(getSocialGroup(socialGroupID).getID()).size();
    }

    public synchronized int getSocialGroupCount() {
        return groups.size();
    }

    public synchronized WSSocialGroup[] getSocialGroups() {
        return groups.values().toArray(new WSSocialGroup[0]);
    }

    public synchronized String[] getSocialGroupNames() {
        return names(groups.values());
    }

    public synchronized String[] getSocialGroupNamesBounded(int startIndex, int numResults) {
        // Pages the display names in group creation order.
        return WSUtil.page(Arrays.asList(getSocialGroupNames()), startIndex, numResults).toArray(new String[0]);
    }

    public synchronized String[] getUserSocialGroupNames(long userID) {
        return names(Arrays.asList(getUserSocialGroups(userID)));
    }

    public synchronized WSSocialGroup[] getUserSocialGroups(long userID) {
        List<WSSocialGroup> result = new ArrayList<WSSocialGroup>();
        for (WSSocialGroup group : groups.values()) {
            // Any member type counts, owner included.
            if (members.get(group.getID()).containsKey(userID)) {
                result.add(group);
            }
        }
        return result.toArray(new WSSocialGroup[0]);
    }

    public synchronized WSSocialGroup createSocialGroup(String name, int type, String description, long userID, long[] contentTypesID)
            throws NameAlreadyExistsException, UserNotFoundException {
        // Runs inside the lock; an exception from this lookup stops the create before any ID is
        // taken.
        userService.getUser(userID);
        // Checks the new name against both the display names and the names of existing groups,
        // since the two can differ after an update. Example: a group with display name "X" and
        // name "Y" blocks creating either "X" or "Y".
        if (findByName(name) != null || groups.values().stream().anyMatch(group -> Objects.equals(group.getName(), name))) {
            throw new SocialGroupDisplayNameAlreadyExistsException("A social group named " + name + " already exists");
        }
        WSSocialGroup group = new WSSocialGroup();
        group.setID(++lastID);
        group.setObjectType(JiveConstants.SOCIAL_GROUP);
        group.setName(name);
        group.setDisplayName(name);
        group.setDescription(description);
        group.setType(type);
        group.setUserID(userID);
        group.setContentTypes(contentTypesID);
        group.setCreationDate(new Date());
        // Creation and modification dates start equal; updateSocialGroup moves only the
        // modification date.
        group.setModificationDate(group.getCreationDate());
        groups.put(group.getID(), group);
        // The member map must exist before putMember, which writes into it.
        members.put(group.getID(), new LinkedHashMap<Long, WSSocialGroupMember>());
        putMember(userID, group.getID(), WSSocialGroupMember.OWNER);
        return group;
    }

    public synchronized void deleteSocialGroup(long id) {
        // An unknown ID is ignored rather than reported.
        groups.remove(id);
        members.remove(id);
    }

    public synchronized void updateSocialGroup(WSSocialGroup socialGroup) throws NotFoundException {
        WSSocialGroup stored = getSocialGroup(socialGroup.getID());
        // Copies the names, description, type and content types and stamps a new modification
        // date; ID, owner and creation date are kept.
        stored.setName(socialGroup.getName());
        stored.setDisplayName(socialGroup.getDisplayName());
        stored.setDescription(socialGroup.getDescription());
        stored.setType(socialGroup.getType());
        stored.setContentTypes(socialGroup.getContentTypes());
        stored.setModificationDate(new Date());
    }

    public void addMember(long userID, long socialGroupID, int memberType) throws AlreadyExistsException, NotFoundException {
        // The user lookup runs outside the lock; only its exception matters.
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        synchronized (this) {
            // Looking the group up first makes an unknown group throw NotFoundException; a user
            // already in the group, whatever their member type, gets AlreadyExistsException.
            if (members.get(getSocialGroup(socialGroupID).getID()).containsKey(userID)) {
                throw new AlreadyExistsException("User " + userID + " is already a member of social group " + socialGroupID);
            }
            putMember(userID, socialGroupID, memberType);
        }
    }

    public synchronized void removeMember(long userID, long socialGroupID) throws NotFoundException {
        // Any member can be removed, the owner included; a user who is not a member gets
        // NotFoundException.
        if (members.get(getSocialGroup(socialGroupID).getID()).remove(userID) == null) {
            throw new NotFoundException("User " + userID + " is not a member of social group " + socialGroupID);
        }
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Any other object type gives null instead of an exception.
        return objectType == JiveConstants.SOCIAL_GROUP ? getSocialGroup(objectID) : null;
    }

    private void putMember(long userID, long socialGroupID, int memberType) {
        WSSocialGroupMember member = new WSSocialGroupMember();
        member.setUserID(userID);
        member.setSocialGroupID(socialGroupID);
        member.setMemberType(memberType);
        // Callers must hold the lock, and the group's member map must already exist; an existing
        // entry for the user is replaced.
        members.get(socialGroupID).put(userID, member);
    }

    private WSSocialGroup findByName(String displayName) {
        for (WSSocialGroup group : groups.values()) {
            // Returns the first group in creation order whose display name equals the argument; a
            // null argument matches a null display name.
            if (Objects.equals(group.getDisplayName(), displayName)) {
                return group;
            }
        }
        return null;
    }

    private static String[] names(Iterable<WSSocialGroup> groups) {
        List<String> result = new ArrayList<String>();
        for (WSSocialGroup group : groups) {
            // Display names, in the order the groups are given.
            result.add(group.getDisplayName());
        }
        return result.toArray(new String[0]);
    }
}
