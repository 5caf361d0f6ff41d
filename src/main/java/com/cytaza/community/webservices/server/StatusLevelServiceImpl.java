/*
 * Status levels, scenarios and point totals live in three maps, and the methods that touch them
 * hold this object's lock. A single counter hands out the IDs. Point levels (group ID 0) may not
 * overlap, so at most one of them matches a total, and a group can have only one group level.
 * addPoints looks up the user and the container through the object lookup, takes its score from
 * the scenario stored for the code, and adds that score under the key "system" and under the
 * container key. The leader and point queries read those same keys. The user, group, lookup and
 * properties services must be set before the methods that use them are called.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.GroupNotFoundException;
import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.StatusLevelAlreadyExistsException;
import com.cytaza.community.StatusLevelException;
import com.cytaza.community.StatusLevelNotFoundException;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.StatusLevelService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSGroup;
import com.cytaza.community.webservices.WSStatusLevel;
import com.cytaza.community.webservices.WSStatusLevelScenario;
import com.cytaza.community.webservices.WSUser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the status levels, the users' points and the scenarios in memory. Points count system-wide
 * and per container (a community is the container of type COMMUNITY). A scenario for an action's
 * code gives its own points when enabled and none when disabled; without one the given points count.
 * A user's level is the level of the first of their groups that has one, else the level of their points.
 */
public class StatusLevelServiceImpl implements StatusLevelService {

    /**
     * Property key that isStatusLevelsEnabled reads and setStatusLevelsEnabled writes, both
     * through the system properties service.
     */
    private static final String ENABLED = "statusLevels.enabled";
    /**
     * Key of the system-wide totals. Container keys always contain a colon, so they never clash
     * with it.
     */
    private static final String SYSTEM = "system";

    /**
     * Levels by ID, in creation order. Point levels and group levels share this map and differ
     * only in whether their group ID is 0.
     */
    private final Map<Long, WSStatusLevel> levels = new LinkedHashMap<Long, WSStatusLevel>();
    /**
     * Totals per key ("system" or a container key such as "3:7"), then per user. A key's inner map
     * is created the first time points are added under it.
     */
    private final Map<String, Map<WSUser, Long>> points = new HashMap<String, Map<WSUser, Long>>();
    /**
     * Scenarios by action code, kept in the order each code was first stored.
     */
    private final Map<String, WSStatusLevelScenario> scenarios = new LinkedHashMap<String, WSStatusLevelScenario>();
    /**
     * Pre-incremented by add, so the first level gets 1 and the IDs of deleted levels are not
     * reused.
     */
    private long lastID;
    private UserService userService;
    private GroupService groupService;
    private JiveObjectLookup jiveObjectLookup;
    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setGroupService(GroupService groupService) {
        this.groupService = groupService;
    }

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public synchronized WSStatusLevel createStatusLevel(String name, String imagePath, int minPoints, int maxPoints)
            throws StatusLevelAlreadyExistsException, StatusLevelException {
        // Ranges are inclusive, so a minPoints equal to maxPoints gives a level that covers a
        // single value.
        if (minPoints > maxPoints) {
            throw new StatusLevelException("The minimum points " + minPoints + " are above the maximum " + maxPoints);
        }
        // Two inclusive ranges overlap when each starts no later than the other ends. With an
        // existing 0–99, a new 100–199 passes (100 <= 99 is false), while 50–150 fails.
        for (WSStatusLevel other : getPointStatusLevels()) {
            if (minPoints <= other.getMaxPoints() && other.getMinPoints() <= maxPoints) {
                throw new StatusLevelException("The points overlap those of the status level " + other.getName());
            }
        }
        return add(name, imagePath, minPoints, maxPoints, 0);
    }

    public synchronized WSStatusLevel createStatusLevel(String name, String imagePath, long groupID)
            throws StatusLevelAlreadyExistsException, GroupNotFoundException {
        // The group is looked up first, so an unknown group raises GroupNotFoundException before
        // anything is stored.
        if (getGroupStatusLevel(groupID) != null) {
            throw new StatusLevelAlreadyExistsException("The group " + groupID + " already has a status level");
        }
        // A group level gets 0 for both points bounds. getStatusLevelByPoints never sees it,
        // because it reads only point levels.
        return add(name, imagePath, 0, 0, groupID);
    }

    public synchronized void deleteStatusLevel(long statusLevelID) throws StatusLevelNotFoundException {
        // getStatusLevel raises StatusLevelNotFoundException for an unknown ID, so nothing is
        // removed in that case. Point totals and scenarios are left as they are.
        levels.remove(getStatusLevel(statusLevelID).getID());
    }

    public synchronized WSStatusLevel[] getGroupStatusLevels() {
        return levels(true);
    }

    public synchronized WSStatusLevel[] getPointStatusLevels() {
        return levels(false);
    }

    public WSUser[] getLeaders() {
        // Passes 0 and Integer.MAX_VALUE as the paging arguments to ask for every user with a
        // total. The overloads below do the same.
        return getLeaders(0, Integer.MAX_VALUE);
    }

    public synchronized WSUser[] getLeaders(int startIndex, int numResults) {
        return leaders(SYSTEM, startIndex, numResults);
    }

    public WSUser[] getLeaders(long communityID) throws CommunityNotFoundException {
        return getLeaders(communityID, 0, Integer.MAX_VALUE);
    }

    public WSUser[] getLeaders(long containerObjectID, int containerObjectType) throws NotFoundException {
        return getLeaders(containerObjectID, containerObjectType, 0, Integer.MAX_VALUE);
    }

    public synchronized WSUser[] getLeaders(long communityID, int startIndex, int numResults) throws CommunityNotFoundException {
        // community() turns a missing community into CommunityNotFoundException before any total
        // is read.
        return leaders(community(communityID), startIndex, numResults);
    }

    public synchronized WSUser[] getLeaders(long containerObjectID, int containerObjectType, int startIndex, int numResults)
            throws NotFoundException {
        return leaders(container(containerObjectID, containerObjectType), startIndex, numResults);
    }

    public synchronized WSStatusLevel getStatusLevel(long statusLevelID) throws StatusLevelNotFoundException {
        WSStatusLevel level = levels.get(statusLevelID);
        if (level == null) {
            throw new StatusLevelNotFoundException("No status level with ID " + statusLevelID);
        }
        return level;
    }

    public synchronized WSStatusLevel getUserStatusLevel(long userID) throws UserNotFoundException {
        // Points are read first, so the user lookup inside getPointLevel runs before the groups
        // are fetched. The total is used only when no group has a level.
        long userPoints = getPointLevel(userID);
        // Groups are tried in the order getUserGroups returns them, and the first one that has a
        // level wins over any points.
        for (WSGroup group : groupService.getUserGroups(userID)) {
            WSStatusLevel level = groupLevel(group.getID());
            if (level != null) {
                return level;
            }
        }
        return getStatusLevelByPoints(userPoints);
    }

    public void setStatusLevelsEnabled(boolean statusLevelsEnabled) throws UnauthorizedException {
        systemPropertiesService.saveProperty(ENABLED, String.valueOf(statusLevelsEnabled));
    }

    public boolean isStatusLevelsEnabled() {
        // Only the exact string "false" disables levels. An unset property (null) or "FALSE"
        // leaves them enabled, because equals is case-sensitive.
        return !"false".equals(systemPropertiesService.getProperty(ENABLED));
    }

    public synchronized WSStatusLevel getStatusLevelByPoints(long points) {
        // Creation forbids overlaps, so at most one point level matches. A total that falls in a
        // gap, such as 150 with levels 0–99 and 200–299, gives null.
        for (WSStatusLevel level : getPointStatusLevels()) {
            if (level.getMinPoints() <= points && points <= level.getMaxPoints()) {
                return level;
            }
        }
        return null;
    }

    public synchronized long getPointLevel(long userID) throws UserNotFoundException {
        // A user with no points yet gives 0 through points().
        return points(SYSTEM, userService.getUser(userID));
    }

    public synchronized long getPointLevel(long userID, long communityID) throws UserNotFoundException, CommunityNotFoundException {
        return points(community(communityID), userService.getUser(userID));
    }

    public synchronized long getPointLevel(long userID, long containerObjectID, int containerObjectType) throws NotFoundException {
        // Unlike the two overloads above, this one finds the user through the object lookup.
        return points(container(containerObjectID, containerObjectType), user(userID));
    }

    public synchronized WSStatusLevel getGroupStatusLevel(long groupID) throws GroupNotFoundException {
        // The group is fetched first, so an unknown ID raises an exception instead of returning
        // null. A null result therefore means the group has no level.
        return groupLevel(groupService.getGroup(groupID).getID());
    }

    public void addPoints(long userID, long communityID, long objectID, int objectType, long points, String code)
            throws NotFoundException {
        // Forwards with the community container type, so the points land under the same key that
        // the community overloads read.
        addPoints(userID, communityID, JiveConstants.COMMUNITY, objectID, objectType, points, code);
    }

    public synchronized void addPoints(long userID, long containerObjectID, int containerObjectType, long objectID,
                                       int objectType, long points, String code) throws NotFoundException {
        // The user and the container are resolved before any total changes, so a failed lookup
        // leaves the maps untouched.
        WSUser user = user(userID);
        String container = container(containerObjectID, containerObjectType);
        // The result is not used. Only the lookup's NotFoundException, if one is raised, matters
        // here.
        jiveObjectLookup.getJiveObject(objectType, objectID);
        WSStatusLevelScenario scenario = scenarios.get(code);
        // A scenario overrides the given points. With no scenario for the code, the points count
        // as given. An enabled scenario worth 5 gives 5 whatever was passed, and a disabled one
        // gives 0.
        long score = scenario == null ? points : scenario.isEnabled() ? scenario.getPoints() : 0;
        // The same score goes to both the system total and the container total. A score of 0 still
        // creates the user's entry, so the user then appears among the leaders.
        for (String key : new String[] {SYSTEM, container}) {
            // merge with Long::sum starts a missing total at the score and adds to an existing
            // one. For example, adding 10 and then 5 gives 15.
            this.points.computeIfAbsent(key, k -> new HashMap<WSUser, Long>()).merge(user, score, Long::sum);
        }
    }

    public synchronized WSStatusLevelScenario[] getAllStatusLevelScenarios() {
        return scenarios.values().toArray(new WSStatusLevelScenario[0]);
    }

    public synchronized void updateStatusLevelScenario(WSStatusLevelScenario scenario) {
        // Replaces any scenario with the same code. The map holds the passed object itself, and a
        // code that is replaced keeps its original position.
        scenarios.put(scenario.getCode(), scenario);
    }

    public synchronized WSStatusLevelScenario getStatusLevelScenarioByCode(String code) {
        return scenarios.get(code);
    }

    public WSStatusLevelScenario getStatusLevelScenarioByCode(String code, boolean encoded) {
        // URLDecoder turns %XX sequences (read as UTF-8) and '+' into characters, so "a%20b+c"
        // looks up "a b c".
        return getStatusLevelScenarioByCode(encoded ? URLDecoder.decode(code, StandardCharsets.UTF_8) : code);
    }

    private WSStatusLevel add(String name, String imagePath, int minPoints, int maxPoints, long groupID)
            throws StatusLevelAlreadyExistsException {
        // Names are unique across both kinds of level. Objects.equals makes the check
        // case-sensitive and treats two null names as equal.
        for (WSStatusLevel other : levels.values()) {
            if (Objects.equals(other.getName(), name)) {
                throw new StatusLevelAlreadyExistsException("A status level named " + name + " already exists");
            }
        }
        WSStatusLevel level = new WSStatusLevel();
        level.setID(++lastID);
        level.setObjectType(JiveConstants.STATUS_LEVEL);
        level.setName(name);
        level.setImagePath(imagePath);
        level.setMinPoints(minPoints);
        level.setMaxPoints(maxPoints);
        level.setGroupID(groupID);
        levels.put(level.getID(), level);
        return level;
    }

    private WSStatusLevel[] levels(boolean group) {
        List<WSStatusLevel> result = new ArrayList<WSStatusLevel>();
        for (WSStatusLevel level : levels.values()) {
            // group=true keeps the levels tied to a group and false keeps the point levels, each
            // in creation order.
            if ((level.getGroupID() != 0) == group) {
                result.add(level);
            }
        }
        return result.toArray(new WSStatusLevel[0]);
    }

    /**
     * Returns null when no level is tied to the group. The group itself is not looked up here.
     */
    private WSStatusLevel groupLevel(long groupID) {
        for (WSStatusLevel level : getGroupStatusLevels()) {
            if (level.getGroupID() == groupID) {
                return level;
            }
        }
        return null;
    }

    private WSUser[] leaders(String container, int startIndex, int numResults) {
        // An unused key gives an empty map and so an empty result.
        Map<WSUser, Long> scores = points.getOrDefault(container, new HashMap<WSUser, Long>());
        List<WSUser> users = new ArrayList<WSUser>(scores.keySet());
        // Sorts by total, highest first. Users with equal totals come out in no set order, since
        // they are taken from a HashMap's key set.
        users.sort((a, b) -> Long.compare(scores.get(b), scores.get(a)));
        return WSUtil.page(users, startIndex, numResults).toArray(new WSUser[0]);
    }

    private long points(String container, WSUser user) {
        return points.getOrDefault(container, new HashMap<WSUser, Long>()).getOrDefault(user, 0L);
    }

    private WSUser user(long userID) throws NotFoundException {
        return (WSUser) jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
    }

    private String container(long containerObjectID, int containerObjectType) throws NotFoundException {
        // Checks that the container exists, then builds its key from type and ID. For example,
        // type 3 and ID 7 give "3:7".
        jiveObjectLookup.getJiveObject(containerObjectType, containerObjectID);
        return containerObjectType + ":" + containerObjectID;
    }

    private String community(long communityID) throws CommunityNotFoundException {
        try {
            return container(communityID, JiveConstants.COMMUNITY);
        }
        catch (NotFoundException e) {
            // Rewraps the exception so the community methods keep their declared exception, with
            // the cause kept.
            throw new CommunityNotFoundException(e.getMessage(), e);
        }
    }
}
