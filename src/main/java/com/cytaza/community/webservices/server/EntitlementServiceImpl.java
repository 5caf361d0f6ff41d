/*
 * Stores entitlements as bit masks in one map, keyed by a string built from the holder (user or
 * group type and ID) and the target (container type, container ID and content type). Adding ORs
 * bits into the stored mask and removing clears them. A check ORs the user's own bits with those
 * of every group the group service returns for the user, then requires every bit of the requested
 * mask. Keys are built only after the object lookup has checked the holder and container, so both
 * setters must be called before any method other than getEntitlementMasks.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.EntitlementService;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.WSEntitlementMask;
import com.cytaza.community.webservices.WSGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the entitlements in memory as the mask bits granted to a user or a group on a container
 * for a content type. A user is entitled when their own and their groups' bits hold all of the mask.
 */
public class EntitlementServiceImpl implements EntitlementService {

    /**
     * The array position fixes each mask's bit in getEntitlementMasks, so reordering these names
     * changes the meaning of stored masks.
     */
    private static final String[] MASKS = {"VIEW", "CREATE"};

    /**
     * A key looks like holder + target, for example "<user type>:42 on <container type>:7 for 3".
     * The value is the OR of the granted bits. A key stays in the map with value 0 after all of
     * its bits are removed.
     */
    private final Map<String, Integer> grants = new HashMap<String, Integer>();
    private GroupService groupService;
    private JiveObjectLookup jiveObjectLookup;

    public void setGroupService(GroupService groupService) {
        this.groupService = groupService;
    }

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public synchronized boolean isUserEntitled(long userID, long containerID, int containerType, int contentTypeID, int mask)
            throws NotFoundException {
        // The target is built first, so an unknown container fails before any user or group
        // lookup.
        String target = target(containerID, containerType, contentTypeID);
        int granted = grants.getOrDefault(holder(JiveConstants.USER, userID) + target, 0);
        try {
            for (WSGroup group : groupService.getUserGroups(userID)) {
                // The group key repeats holder's "type:id" format but skips the object lookup, so
                // the groups returned are not checked again.
                granted |= grants.getOrDefault(JiveConstants.GROUP + ":" + group.getID() + target, 0);
            }
        }
        catch (UserNotFoundException e) {
            // Converts the group service's exception to the NotFoundException this interface
            // declares.
            throw new NotFoundException(e.getMessage(), e);
        }
        // For example, granted 1 (VIEW only) with mask 3 gives 1 & 3 = 1, which is not 3, so the
        // result is false. A mask of 0 is always granted.
        return (granted & mask) == mask;
    }

    public synchronized void addUserEntitlement(long userID, long containerID, int containerType, int contentTypeID, int mask)
            throws NotFoundException {
        grant(holder(JiveConstants.USER, userID) + target(containerID, containerType, contentTypeID), mask, true);
    }

    public synchronized void removeUserEntitlement(long userID, long containerID, int containerType, int contentTypeID, int mask)
            throws NotFoundException {
        grant(holder(JiveConstants.USER, userID) + target(containerID, containerType, contentTypeID), mask, false);
    }

    public synchronized void addGroupEntitlement(long groupID, long containerID, int containerType, int contentTypeID, int mask)
            throws NotFoundException {
        grant(holder(JiveConstants.GROUP, groupID) + target(containerID, containerType, contentTypeID), mask, true);
    }

    public synchronized void removeGroupEntitlement(long groupID, long containerID, int containerType, int contentTypeID, int mask)
            throws NotFoundException {
        grant(holder(JiveConstants.GROUP, groupID) + target(containerID, containerType, contentTypeID), mask, false);
    }

    /**
     * The masks are single bits: VIEW 1, CREATE 2.
     */
    public WSEntitlementMask[] getEntitlementMasks() {
        WSEntitlementMask[] result = new WSEntitlementMask[MASKS.length];
        for (int i = 0; i < MASKS.length; i++) {
            result[i] = new WSEntitlementMask();
            result[i].setName(MASKS[i]);
            result[i].setMask(1 << i);
        }
        return result;
    }

    private void grant(String key, int mask, boolean add) {
        int granted = grants.getOrDefault(key, 0);
        // Adding ORs the bits in. Removing clears them, for example granted 3 with mask 1 gives 3
        // & ~1 = 2.
        grants.put(key, add ? granted | mask : granted & ~mask);
    }

    private String holder(int type, long id) throws NotFoundException {
        // The lookup's result is discarded; only a NotFoundException it may throw matters here.
        jiveObjectLookup.getJiveObject(type, id);
        return type + ":" + id;
    }

    private String target(long containerID, int containerType, int contentTypeID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(containerType, containerID);
        return " on " + containerType + ":" + containerID + " for " + contentTypeID;
    }
}
