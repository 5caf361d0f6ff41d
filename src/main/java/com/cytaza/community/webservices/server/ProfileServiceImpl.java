/*
 * Stores profile values, profile images and status updates in memory, keyed by the ID the user
 * service returns for each user. Profile values sit in a per-user map from field ID to value.
 * Status updates sit in one map in creation order; statuses reverses that list and hands it to
 * WSUtil.filter with a user, a sort field and an optional one-day creation date range. Field
 * deletion drops every user's value before going through ProfileFieldService, and the system
 * properties service decides whether new status updates are accepted.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.ProfileFieldService;
import com.cytaza.community.webservices.ProfileService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSResultFilter;
import com.cytaza.community.webservices.WSUserProfile;
import com.cytaza.community.webservices.WSUserStatus;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the users' profile values, profile images and status updates in memory. Status updates
 * are on unless the system property statusUpdates.enabled is false.
 */
public class ProfileServiceImpl implements ProfileService {

    public static final String STATUS_UPDATES_ENABLED = "statusUpdates.enabled";
    /**
     * Maximum status message length; setCurrentStatus rejects longer text.
     */
    public static final int STATUS_MESSAGE_MAX_LENGTH = 140;

    /**
     * User ID to a map from field ID to value, in insertion order.
     */
    private final Map<Long, Map<Long, String>> profiles = new HashMap<Long, Map<Long, String>>();
    private final Map<Long, byte[]> images = new HashMap<Long, byte[]>();
    private final Map<Long, WSUserStatus> statuses = new LinkedHashMap<Long, WSUserStatus>();
    private UserService userService;
    private ProfileFieldService profileFieldService;
    private SystemPropertiesServiceImpl systemPropertiesService;
    private long lastID;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setProfileFieldService(ProfileFieldService profileFieldService) {
        this.profileFieldService = profileFieldService;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public synchronized List<WSUserProfile> getProfile(long userID) throws UserNotFoundException {
        List<WSUserProfile> result = new ArrayList<WSUserProfile>();
        for (Map.Entry<Long, String> entry : profile(userID).entrySet()) {
            WSUserProfile value = new WSUserProfile();
            value.setUserID(userID);
            value.setFieldID(entry.getKey());
            value.setValue(entry.getValue());
            result.add(value);
        }
        return result;
    }

    /**
     * Replaces all of the user's values with the given ones.
     */
    public synchronized void setProfile(long userID, List<WSUserProfile> profiles) throws UserNotFoundException {
        // Clearing first makes this a replace; a null list leaves the profile empty.
        profile(userID).clear();
        for (int i = 0; profiles != null && i < profiles.size(); i++) {
            addProfile(userID, profiles.get(i));
        }
    }

    public synchronized void addProfile(long userID, WSUserProfile profile) throws UserNotFoundException {
        // One value per field: adding a field again overwrites the earlier value.
        profile(userID).put(profile.getFieldID(), profile.getValue());
    }

    public synchronized void deleteProfileByUserID(long userID) throws UserNotFoundException {
        profile(userID).clear();
    }

    /**
     * Deletes the field and every user's value for it.
     */
    public synchronized void deleteProfileByID(long fieldID) throws UnauthorizedException {
        for (Map<Long, String> profile : profiles.values()) {
            // Values go first so no user keeps a value for the deleted field.
            profile.remove(fieldID);
        }
        profileFieldService.deleteProfileField(fieldID);
    }

    public synchronized void setProfileImage(long userID, String mimeType, byte[] data) throws UserNotFoundException {
        // The MIME type is not kept; only the bytes are stored.
        images.put(user(userID), data);
    }

    public synchronized byte[] getProfileImage(long userID) throws UserNotFoundException {
        return images.get(user(userID));
    }

    public int getStatusMessageMaxLength() {
        return STATUS_MESSAGE_MAX_LENGTH;
    }

    public synchronized WSUserStatus getCurrentStatus(long userID) throws UserNotFoundException {
        List<WSUserStatus> result = statuses(user(userID), null);
        // The newest update comes first, so it is the current one; null when the user has none.
        return result.isEmpty() ? null : result.get(0);
    }

    public synchronized WSUserStatus getUserStatus(long statusID) throws NotFoundException {
        WSUserStatus status = statuses.get(statusID);
        if (status == null) {
            throw new NotFoundException("No status update with ID " + statusID);
        }
        return status;
    }

    public synchronized List<WSUserStatus> getYesterdaysStatusUpdates(long userID) throws UserNotFoundException {
        // Day -1 is yesterday in the system time zone.
        return statuses(user(userID), -1);
    }

    public synchronized List<WSUserStatus> getTodaysStatusUpdates(long userID) throws UserNotFoundException {
        return statuses(user(userID), 0);
    }

    public boolean isStatusUpdatesEnabled() {
        // Only the exact value "false" turns updates off; a missing value, "FALSE" or any other
        // value keeps them on.
        return !"false".equals(systemPropertiesService.getProperty(STATUS_UPDATES_ENABLED));
    }

    public synchronized List<WSUserStatus> getRecentStatusUpdatesForUser(long userID) throws UserNotFoundException {
        return statuses(user(userID), null);
    }

    public synchronized List<WSUserStatus> getRecentStatusUpdates() {
        return statuses(null, null);
    }

    public synchronized WSUserStatus setCurrentStatus(long userID, String newStatus) throws UnauthorizedException, UserNotFoundException {
        // The user is checked before the enabled and length checks.
        long id = user(userID);
        if (!isStatusUpdatesEnabled()) {
            throw new UnauthorizedException("Status updates are disabled");
        }
        // Example: 140 characters pass, 141 throw UnauthorizedException.
        if (newStatus.length() > STATUS_MESSAGE_MAX_LENGTH) {
            throw new UnauthorizedException("A status message is at most " + STATUS_MESSAGE_MAX_LENGTH + " characters long");
        }
        WSUserStatus status = new WSUserStatus();
        status.setID(++lastID);
        status.setUserID(id);
        status.setCreationDate(new Date());
        status.setStatusText(newStatus);
        statuses.put(status.getID(), status);
        return status;
    }

    public synchronized void deleteUserStatus(long userID) throws UserNotFoundException {
        long id = user(userID);
        // Removes every status update of the user, not only the current one.
        statuses.values().removeIf(status -> status.getUserID() == id);
    }

    private long user(long userID) throws UserNotFoundException {
        // Resolves through the user service so every map is keyed by the ID it returns.
        return userService.getUser(userID).getID();
    }

    private Map<Long, String> profile(long userID) throws UserNotFoundException {
        // Checks the user on each call and creates the map on first use.
        return profiles.computeIfAbsent(user(userID), id -> new LinkedHashMap<Long, String>());
    }

    /**
     * Returns the status updates, newest first, of one user (or all when null) and of one day
     * counted from today (or all days when null).
     */
    private List<WSUserStatus> statuses(Long userID, Integer day) {
        WSResultFilter filter = new WSResultFilter();
        filter.setUserID(userID);
        filter.setSortField(WSUtil.SORT_CREATION_DATE);
        if (day != null) {
            filter.setCreationDateRangeMin(startOfDay(day));
            // The range ends one millisecond before the next day starts. Example: day 0 covers
            // today from 00:00:00.000 to 23:59:59.999.
            filter.setCreationDateRangeMax(new Date(startOfDay(day + 1).getTime() - 1));
        }
        List<WSUserStatus> all = new ArrayList<WSUserStatus>(statuses.values());
        // IDs are issued in creation order and the map keeps insertion order, so reversing puts
        // the newest first.
        Collections.reverse(all);
        return WSUtil.filter(all, filter, WSUserStatus::getUserID, WSUserStatus::getCreationDate, WSUserStatus::getCreationDate);
    }

    private static Date startOfDay(int offset) {
        // LocalDate.now and atStartOfDay use the system default time zone, so day bounds follow
        // the server's zone.
        return Date.from(LocalDate.now().plusDays(offset).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }
}
