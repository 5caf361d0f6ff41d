/*
 * Stores polls and their votes in memory and answers counts and lists over them. polls keeps each
 * poll in creation order, while votes keeps, per poll, one voter list per option. addOption,
 * deleteOption and setOptionIndex keep those lists parallel to the poll's options array. Queries
 * filter polls by parent object and by the active or live window, and vote methods go through
 * voters for index checks and checkOpen for the active window. Public methods lock the instance,
 * except createPoll, addUserVote and the getUserVotes pair, which do their lookups unlocked and
 * take the lock only for the stored data.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.PollException;
import com.cytaza.community.webservices.PollService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSPoll;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Keeps the polls in memory with the votes on each option. A vote is a user ID (Long) or an
 * anonymous unique ID (String). A poll is active (open to votes) from its start date until its
 * end date, and live (shown) from its start date until its expire date; a null date sets no bound.
 * Objects and users are looked up outside the lock, as their owners may call here.
 */
public class PollServiceImpl implements PollService, JiveObjectLookup.Owner {

    private final Map<Long, WSPoll> polls = new LinkedHashMap<Long, WSPoll>();
    /**
     * Per poll, a list indexed like the options; each entry holds that option's voters as Long
     * user IDs or String unique IDs.
     */
    private final Map<Long, List<List<Object>>> votes = new HashMap<Long, List<List<Object>>>();
    /**
     * Last poll ID handed out; add pre-increments it, so IDs start at 1.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;
    private UserService userService;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * The poll starts now, with no options and no end or expire date.
     */
    public WSPoll createPoll(int objectType, long objectID, long userID, String question) throws UserNotFoundException {
        // The user and the parent object are looked up before add takes the lock, so a failing
        // lookup stops the call before anything is stored.
        userService.getUser(userID);
        try {
            jiveObjectLookup.getJiveObject(objectType, objectID);
        }
        catch (NotFoundException e) {
            // A missing parent object is reported as IllegalArgumentException, keeping the cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return add(objectType, objectID, userID, question);
    }

    private synchronized WSPoll add(int objectType, long objectID, long userID, String question) {
        WSPoll poll = new WSPoll();
        poll.setID(++lastID);
        poll.setObjectType(JiveConstants.POLL);
        poll.setParentObjectType(objectType);
        poll.setParentObjectID(objectID);
        poll.setUserID(userID);
        poll.setName(question);
        poll.setOptions(new String[0]);
        poll.setCreationDate(new Date());
        poll.setModificationDate(poll.getCreationDate());
        poll.setStartDate(poll.getCreationDate());
        polls.put(poll.getID(), poll);
        // Starts with no option lists, matching the empty options array.
        votes.put(poll.getID(), new ArrayList<List<Object>>());
        return poll;
    }

    public synchronized WSPoll getPoll(long pollID) throws NotFoundException {
        WSPoll poll = polls.get(pollID);
        if (poll == null) {
            throw new NotFoundException("No poll with ID " + pollID);
        }
        return poll;
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Serves lookups for poll objects only; any other type gets null.
        return objectType == JiveConstants.POLL ? getPoll(objectID) : null;
    }

    public synchronized void deletePoll(long pollID) throws NotFoundException {
        // getPoll runs first, so an unknown ID throws before either map changes.
        polls.remove(getPoll(pollID).getID());
        votes.remove(pollID);
    }

    public synchronized int getPollCount() {
        return polls.size();
    }

    public synchronized List<WSPoll> getPolls() {
        return new ArrayList<WSPoll>(polls.values());
    }

    public synchronized int getPollCountByObjectTypeAndObjectID(int objectType, long objectID) {
        return getPollsByObjectTypeAndObjectID(objectType, objectID).size();
    }

    public synchronized List<WSPoll> getPollsByObjectTypeAndObjectID(int objectType, long objectID) {
        return select(poll -> isOn(poll, objectType, objectID));
    }

    public synchronized List<WSPoll> getActivePolls() {
        return select(PollServiceImpl::isActive);
    }

    public synchronized int getActivePollCount() {
        return getActivePolls().size();
    }

    public synchronized List<WSPoll> getActivePollsByObjectTypeAndObjectID(int objectType, long objectID) {
        return select(poll -> isActive(poll) && isOn(poll, objectType, objectID));
    }

    public synchronized int getActivePollCountByObjectTypeAndObjectID(int objectType, long objectID) {
        return getActivePollsByObjectTypeAndObjectID(objectType, objectID).size();
    }

    public synchronized List<WSPoll> getLivePolls() {
        return select(PollServiceImpl::isLive);
    }

    public synchronized int getLivePollCount() {
        return getLivePolls().size();
    }

    public synchronized List<WSPoll> getLivePollsByObjectTypeAndObjectID(int objectType, long objectID) {
        return select(poll -> isLive(poll) && isOn(poll, objectType, objectID));
    }

    public synchronized int getLivePollCountByObjectTypeAndObjectID(int objectType, long objectID) {
        return getLivePollsByObjectTypeAndObjectID(objectType, objectID).size();
    }

    public synchronized boolean isModeEnabled(long pollID, long mode) throws NotFoundException {
        // True only when every bit of mode is set, so a mode of 0 is always enabled. Example:
        // modes 5 (binary 101) with mode 4 gives true, with mode 6 gives false.
        return (getPoll(pollID).getModes() & mode) == mode;
    }

    public synchronized void setMode(long pollID, long mode, boolean value) throws NotFoundException {
        WSPoll poll = getPoll(pollID);
        // Sets or clears just the bits of mode, leaving the other bits as they were.
        poll.setModes(value ? poll.getModes() | mode : poll.getModes() & ~mode);
    }

    public synchronized void addOption(long pollID, String value) throws NotFoundException {
        getPoll(pollID);
        // The voter list is added alongside the option so both stay the same length.
        votes.get(pollID).add(new ArrayList<Object>());
        setOptions(pollID, options -> options.add(value));
    }

    public synchronized void deleteOption(long pollID, int index) throws NotFoundException {
        // Checks the poll and index first; the vote list and the option are then removed at the
        // same index, dropping that option's votes.
        voters(pollID, index);
        votes.get(pollID).remove(index);
        setOptions(pollID, options -> options.remove(index));
    }

    public synchronized void setOption(long pollID, int index, String value) throws NotFoundException {
        // Only validates the index here; the option's votes stay attached to it under the new
        // text.
        voters(pollID, index);
        setOptions(pollID, options -> options.set(index, value));
    }

    public synchronized void setOptionIndex(long pollID, int currentIndex, int newIndex) throws NotFoundException {
        // Both indexes are checked before anything moves, so a bad one leaves votes and options
        // unchanged.
        voters(pollID, currentIndex);
        voters(pollID, newIndex);
        // Moves the voter list the same way as the option so votes follow their option. Example:
        // options [A, B, C] with currentIndex 0 and newIndex 2 become [B, C, A].
        votes.get(pollID).add(newIndex, votes.get(pollID).remove(currentIndex));
        setOptions(pollID, options -> options.add(newIndex, options.remove(currentIndex)));
    }

    public synchronized int getVoteCount(long pollID) throws NotFoundException {
        // Counts every vote on every option, so a voter on two options counts twice.
        return allVotes(pollID).size();
    }

    public synchronized int getVoteCountByIndex(long pollID, int index) throws NotFoundException {
        return voters(pollID, index).size();
    }

    public synchronized int getUserVoteCount(long pollID) throws NotFoundException {
        // userVoters collects into a set, so each user counts once however many options they voted
        // for.
        return userVoters(allVotes(pollID)).size();
    }

    public synchronized int getUserVoteCountByIndex(long pollID, int index) throws NotFoundException {
        return userVoters(voters(pollID, index)).size();
    }

    public synchronized int getAnonymousVoteCount(long pollID) throws NotFoundException {
        // Anonymous votes are not merged, so a unique ID on two options counts twice.
        return getAnonymousVotes(pollID).length;
    }

    public synchronized int getAnonymousVoteCountByIndex(long pollID, int index) throws NotFoundException {
        return getAnonymousVotesByIndex(pollID, index).length;
    }

    public synchronized String[] getAnonymousVotes(long pollID) throws NotFoundException {
        return anonymousVoters(allVotes(pollID));
    }

    public synchronized String[] getAnonymousVotesByIndex(long pollID, int index) throws NotFoundException {
        return anonymousVoters(voters(pollID, index));
    }

    public synchronized boolean hasUserVoted(long pollID, long userID) throws NotFoundException {
        // Autoboxes userID to Long, which only matches user votes; an anonymous vote is a String
        // and never equals it.
        return allVotes(pollID).contains(userID);
    }

    public synchronized boolean hasAnonymousVoted(long pollID, String uniqueID) throws NotFoundException {
        return allVotes(pollID).contains(uniqueID);
    }

    public void addUserVote(long pollID, int index, long userID) throws PollException, NotFoundException {
        // The user is looked up before addVote takes the lock.
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        addVote(pollID, index, userID);
    }

    public synchronized void addAnonymousVote(long pollID, int index, String uniqueID) throws PollException, NotFoundException {
        addVote(pollID, index, uniqueID);
    }

    public synchronized void changeUserVote(long pollID, int prevOptionIndex, int newOptionIndex, long userID)
            throws PollException, NotFoundException {
        changeVote(pollID, prevOptionIndex, newOptionIndex, userID);
    }

    public synchronized void changeAnonymousVote(long pollID, int prevOptionIndex, int newOptionIndex, String uniqueID)
            throws PollException, NotFoundException {
        changeVote(pollID, prevOptionIndex, newOptionIndex, uniqueID);
    }

    public synchronized void removeUserVote(long pollID, int prevOptionIndex, long userID) throws PollException, NotFoundException {
        // Index -1 tells changeVote to remove the vote without adding another.
        changeVote(pollID, prevOptionIndex, -1, userID);
    }

    public synchronized void removeAnonymousVote(long pollID, int prevOptionIndex, String uniqueID)
            throws PollException, NotFoundException {
        changeVote(pollID, prevOptionIndex, -1, uniqueID);
    }

    public synchronized int[] getUserVoteIndices(long pollID, long userID) throws NotFoundException {
        return voteIndices(pollID, userID);
    }

    public synchronized int[] getAnonymousVoteIndices(long pollID, String uniqueID) throws NotFoundException {
        return voteIndices(pollID, uniqueID);
    }

    public WSUser[] getUserVotes(long pollID) throws PollException, NotFoundException {
        // Copies the votes under the lock, then looks the users up outside it.
        return users(allVotes(pollID));
    }

    public WSUser[] getUserVotesByIndex(long pollID, int index) throws PollException, NotFoundException {
        return users(voters(pollID, index));
    }

    /**
     * Updates the name, description, modes and dates; options change through their own methods.
     */
    public synchronized void update(WSPoll poll) throws NotFoundException {
        // Options and votes are left alone; a null start, end or expire date here removes that
        // bound.
        WSPoll stored = getPoll(poll.getID());
        stored.setName(poll.getName());
        stored.setDescription(poll.getDescription());
        stored.setModes(poll.getModes());
        stored.setStartDate(poll.getStartDate());
        stored.setEndDate(poll.getEndDate());
        stored.setExpireDate(poll.getExpireDate());
        stored.setModificationDate(new Date());
    }

    private List<WSPoll> select(Predicate<WSPoll> test) {
        // Keeps the creation order of the polls.
        return polls.values().stream().filter(test).collect(Collectors.toList());
    }

    private static boolean isOn(WSPoll poll, int objectType, long objectID) {
        return poll.getParentObjectType() == objectType && poll.getParentObjectID() == objectID;
    }

    private static boolean isActive(WSPoll poll) {
        return within(poll.getStartDate(), poll.getEndDate());
    }

    private static boolean isLive(WSPoll poll) {
        return within(poll.getStartDate(), poll.getExpireDate());
    }

    private static boolean within(Date start, Date end) {
        Date now = new Date();
        // The start is inclusive and the end exclusive: a poll starting now counts as within, one
        // ending now does not.
        return (start == null || !start.after(now)) && (end == null || now.before(end));
    }

    private void setOptions(long pollID, Consumer<List<String>> change) {
        // Works on a copy of the options array and writes a new array back, so the stored poll's
        // array is replaced rather than changed in place.
        List<String> options = new ArrayList<String>(List.of(polls.get(pollID).getOptions()));
        change.accept(options);
        polls.get(pollID).setOptions(options.toArray(new String[0]));
    }

    private synchronized List<Object> voters(long pollID, int index) throws NotFoundException {
        getPoll(pollID);
        // The vote list has one entry per option, so this is the option index check for every
        // option and vote operation.
        if (index < 0 || index >= votes.get(pollID).size()) {
            throw new NotFoundException("Poll " + pollID + " has no option at index " + index);
        }
        // Returns the stored list itself, so callers that add or remove change the stored votes.
        return votes.get(pollID).get(index);
    }

    private synchronized List<Object> allVotes(long pollID) throws NotFoundException {
        getPoll(pollID);
        List<Object> result = new ArrayList<Object>();
        // Concatenates the option lists without merging, keeping one entry per vote.
        votes.get(pollID).forEach(result::addAll);
        return result;
    }

    private synchronized void addVote(long pollID, int index, Object voter) throws PollException, NotFoundException {
        // Voting needs an active poll; outside the start to end window this raises PollException.
        checkOpen(pollID);
        // A voter already on this option is not added twice; the same voter may still be on other
        // options.
        if (!voters(pollID, index).contains(voter)) {
            voters(pollID, index).add(voter);
        }
    }

    /**
     * Moves the voter's vote from one option to another (to none for -1); no effect when the voter
     * has no vote on the first.
     */
    private void changeVote(long pollID, int prevOptionIndex, int newOptionIndex, Object voter) throws PollException, NotFoundException {
        checkOpen(pollID);
        // The new index is checked before the old vote is removed, so a bad target leaves the vote
        // in place.
        if (newOptionIndex != -1) {
            voters(pollID, newOptionIndex);
        }
        // Nothing is added when the voter had no vote on the previous option; moving to the same
        // index removes the vote and adds it back.
        if (voters(pollID, prevOptionIndex).remove(voter) && newOptionIndex != -1) {
            addVote(pollID, newOptionIndex, voter);
        }
    }

    private void checkOpen(long pollID) throws PollException, NotFoundException {
        if (!isActive(getPoll(pollID))) {
            throw new PollException("Poll " + pollID + " is not open");
        }
    }

    private int[] voteIndices(long pollID, Object voter) throws NotFoundException {
        getPoll(pollID);
        List<List<Object>> options = votes.get(pollID);
        // Returns the indexes of the options holding the voter in ascending order; a voter on
        // options 0 and 2 gets [0, 2].
        return IntStream.range(0, options.size()).filter(i -> options.get(i).contains(voter)).toArray();
    }

    private synchronized Set<Long> userVoters(List<Object> voters) {
        // Keeps user votes only, in first-seen order and without repeats.
        return voters.stream().filter(voter -> voter instanceof Long).map(voter -> (Long) voter).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private static String[] anonymousVoters(List<Object> voters) {
        return voters.stream().filter(voter -> voter instanceof String).toArray(String[]::new);
    }

    private WSUser[] users(List<Object> voters) throws NotFoundException {
        List<WSUser> result = new ArrayList<WSUser>();
        for (Long userID : userVoters(voters)) {
            // Each ID goes through the object lookup as a USER object and is cast to WSUser.
            result.add((WSUser) jiveObjectLookup.getJiveObject(JiveConstants.USER, userID));
        }
        return result.toArray(new WSUser[0]);
    }
}
