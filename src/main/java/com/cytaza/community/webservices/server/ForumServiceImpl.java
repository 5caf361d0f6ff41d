/*
 * Serves an in-memory forum in which each thread owns a tree of messages linked by parent IDs,
 * with parent 0 marking the root. No child lists are stored; each tree query rebuilds its answer
 * by scanning the message map. Creating content first checks the container and user through the
 * object lookup. It then stores the object and an empty property map under the instance lock.
 * Deletes cascade per message to its properties and attachments. Community queries resolve
 * community IDs through the community service, collect the matching threads, and pass the lists
 * through WSUtil.filter for the filter's user and date rules.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.ForumMessageNotFoundException;
import com.cytaza.community.ForumThreadNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSForumMessage;
import com.cytaza.community.webservices.WSForumThread;
import com.cytaza.community.webservices.WSImage;
import com.cytaza.community.webservices.WSProperty;
import com.cytaza.community.webservices.WSResultFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the threads, their message trees, attachments and images in memory. Threads and messages
 * take their IDs from one counter, so one map holds the thread and message properties.
 * The container and user of new content are checked through the object lookup, outside the lock.
 */
public class ForumServiceImpl implements ForumService, JiveObjectLookup.Owner {

    /**
     * Insertion order equals ID order because IDs only grow and entries are never reinserted, so
     * every scan of these maps returns items oldest first.
     */
    private final Map<Long, WSForumThread> threads = new LinkedHashMap<Long, WSForumThread>();
    private final Map<Long, WSForumMessage> messages = new LinkedHashMap<Long, WSForumMessage>();
    /**
     * Holds both attachments and images for messages, keyed by message ID; the boolean passed to
     * add tells them apart.
     */
    private final Attachments attachments = new Attachments(JiveConstants.MESSAGE);
    /**
     * An entry is created with each thread or message and removed with it. The property getters
     * therefore dereference properties.get without a null check, once the object's existence has
     * been confirmed.
     */
    private final Map<Long, Map<String, String>> properties = new HashMap<Long, Map<String, String>>();
    /**
     * Pre-incremented, so the first ID is 1 and 0 is never assigned, which lets a parent ID of 0
     * mean "root".
     */
    private long lastID;
    private CommunityService communityService;
    private JiveObjectLookup jiveObjectLookup;

    public void setCommunityService(CommunityService communityService) {
        this.communityService = communityService;
    }

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public synchronized WSForumMessage getForumMessage(long messageID) throws ForumMessageNotFoundException {
        WSForumMessage message = messages.get(messageID);
        if (message == null) {
            throw new ForumMessageNotFoundException("No message with ID " + messageID);
        }
        return message;
    }

    public synchronized WSForumThread getForumThread(long threadID) throws ForumThreadNotFoundException {
        WSForumThread thread = threads.get(threadID);
        if (thread == null) {
            throw new ForumThreadNotFoundException("No thread with ID " + threadID);
        }
        return thread;
    }

    public WSForumThread createThread(String subject, String body, long communityID, long userID) throws NotFoundException {
        return createThreadInContainer(subject, body, JiveConstants.COMMUNITY, communityID, userID);
    }

    public WSForumThread createThreadInContainer(String subject, String body, int containerType, long containerID, long userID)
            throws NotFoundException {
        // Either lookup can throw before anything is stored, so a failed create leaves no thread
        // behind.
        jiveObjectLookup.getJiveObject(containerType, containerID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        synchronized (this) {
            WSForumThread thread = new WSForumThread();
            // The thread takes ID n and its root message takes n + 1 from the same counter.
            thread.setID(++lastID);
            thread.setObjectType(JiveConstants.THREAD);
            thread.setSubject(subject);
            thread.setContainerType(containerType);
            thread.setContainerID(containerID);
            threads.put(thread.getID(), thread);
            properties.put(thread.getID(), new LinkedHashMap<String, String>());
            // Parent 0 makes this the root. addMessage also sets the thread's modification date.
            WSForumMessage root = addMessage(subject, body, thread, 0, userID);
            thread.setRootMessageID(root.getID());
            thread.setCreationDate(root.getCreationDate());
            return thread;
        }
    }

    /**
     * Adds the message as a reply to the thread's root message.
     */
    public WSForumMessage createMessage(String subject, String body, long threadID, long userID) throws NotFoundException {
        return createReplyMessage(subject, body, getForumThread(threadID).getRootMessageID(), userID);
    }

    public WSForumMessage createReplyMessage(String subject, String body, long messageID, long userID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        synchronized (this) {
            // Re-entering the lock through getForumMessage is allowed because Java monitors are
            // reentrant.
            WSForumMessage parent = getForumMessage(messageID);
            // The reply joins the parent's thread. That thread exists because removeThread deletes
            // every message of a thread together with it.
            return addMessage(subject, body, threads.get(parent.getThreadID()), messageID, userID);
        }
    }

    /**
     * Updates the subject and body; the root message's subject is the thread's.
     */
    public synchronized void updateForumMessage(WSForumMessage message) throws ForumMessageNotFoundException {
        // Only the subject and body are taken from the argument; its ID, parent, user and dates
        // are ignored.
        WSForumMessage stored = getForumMessage(message.getID());
        stored.setSubject(message.getSubject());
        stored.setBody(message.getBody());
        stored.setModificationDate(new Date());
        WSForumThread thread = threads.get(stored.getThreadID());
        // The thread's modification date follows every message edit.
        thread.setModificationDate(stored.getModificationDate());
        if (stored.getParentMessageID() == 0) {
            thread.setSubject(stored.getSubject());
        }
    }

    /**
     * Deletes the message with its replies.
     */
    public void deleteMessage(long messageID) throws ForumMessageNotFoundException {
        deleteMessageAndChildren(messageID, true);
    }

    /**
     * Deleting the root message deletes the thread. Kept replies move up to the message's parent.
     */
    public synchronized void deleteMessageAndChildren(long messageID, boolean deleteChildren) throws ForumMessageNotFoundException {
        WSForumMessage message = getForumMessage(messageID);
        if (message.getParentMessageID() == 0) {
            // removeThread removes every message of the thread, so no reply can outlive its root.
            removeThread(message.getThreadID());
            return;
        }
        // When deleting, all descendants are removed. When keeping, only direct children are
        // re-parented: for A→B→C→D, deleting B makes C a child of A, while D stays under C.
        for (WSForumMessage child : deleteChildren ? descendants(messageID) : children(messageID)) {
            if (deleteChildren) {
                remove(child.getID());
            }
            else {
                child.setParentMessageID(message.getParentMessageID());
            }
        }
        remove(messageID);
    }

    public synchronized void deleteThread(long threadID) throws ForumThreadNotFoundException {
        removeThread(getForumThread(threadID).getID());
    }

    public synchronized WSProperty[] getMessageProperties(long messageID) {
        // Unlike the other property getters, an unknown message yields an empty array instead of
        // an exception.
        return messages.containsKey(messageID) ? properties(messageID) : new WSProperty[0];
    }

    public synchronized String getMessageProperty(String name, long messageID) throws ForumMessageNotFoundException {
        // getForumMessage throws for an unknown ID, so the properties entry is present by the time
        // get is called.
        return properties.get(getForumMessage(messageID).getID()).get(name);
    }

    public synchronized void setMessageProperty(String name, String value, long messageID) throws ForumMessageNotFoundException {
        properties.get(getForumMessage(messageID).getID()).put(name, value);
    }

    public synchronized void deleteMessageProperty(String name, long messageID) throws ForumMessageNotFoundException {
        properties.get(getForumMessage(messageID).getID()).remove(name);
    }

    public synchronized WSProperty[] getUnfilteredMessageProperties(long messageID) throws ForumMessageNotFoundException {
        return properties(getForumMessage(messageID).getID());
    }

    public synchronized WSProperty[] getThreadProperties(long threadID) throws ForumThreadNotFoundException {
        return properties(getForumThread(threadID).getID());
    }

    public synchronized String getThreadProperty(String name, long threadID) throws ForumThreadNotFoundException {
        return properties.get(getForumThread(threadID).getID()).get(name);
    }

    public synchronized void setThreadProperty(String name, String value, long threadID) throws ForumThreadNotFoundException {
        properties.get(getForumThread(threadID).getID()).put(name, value);
    }

    public synchronized void deleteThreadProperty(String name, long threadID) throws ForumThreadNotFoundException {
        properties.get(getForumThread(threadID).getID()).remove(name);
    }

    public synchronized WSAttachment[] getAttachmentsByMessageID(long messageID) throws ForumMessageNotFoundException {
        // Filtering by class keeps attachments apart from images stored in the same holder.
        return attachments.list(getForumMessage(messageID).getID(), WSAttachment.class).toArray(new WSAttachment[0]);
    }

    public void addAttachmentToMessage(long messageID, String name, String contentType, byte[] source) throws ForumMessageNotFoundException {
        uploadAttachmentToMessage(messageID, name, contentType, source);
    }

    public synchronized WSAttachment uploadAttachmentToMessage(long messageID, String name, String contentType, byte[] source)
            throws ForumMessageNotFoundException {
        // false stores a plain attachment; addImageToMessage passes true for an image.
        return attachments.add(getForumMessage(messageID).getID(), name, contentType, source, false);
    }

    /**
     * Removes an attachment or an image.
     */
    public synchronized void removeAttachment(long attachmentID) throws AttachmentNotFoundException {
        attachments.remove(attachmentID);
    }

    public synchronized WSImage[] getImagesByMessageID(long messageID) throws ForumMessageNotFoundException {
        return attachments.list(getForumMessage(messageID).getID(), WSImage.class).toArray(new WSImage[0]);
    }

    public synchronized void addImageToMessage(long messsageID, String name, String contentType, byte[] source)
            throws ForumMessageNotFoundException {
        attachments.add(getForumMessage(messsageID).getID(), name, contentType, source, true);
    }

    public synchronized long[] getMessageIDsByCommunityIDAndFilter(long communityID, WSResultFilter filter) throws CommunityNotFoundException {
        return ids(getMessagesByCommunityIDAndFilter(communityID, filter));
    }

    public synchronized long[] getMessageIDsByCommunityID(long communityID) throws CommunityNotFoundException {
        return ids(getMessagesByCommunityID(communityID));
    }

    public synchronized int getMessageCountByCommunityIDAndFilter(long communityID, WSResultFilter filter) throws CommunityNotFoundException {
        return getMessagesByCommunityIDAndFilter(communityID, filter).length;
    }

    public synchronized int getMessageCountsByCommunityIDAndFilter(long communityID, WSResultFilter filter) throws CommunityNotFoundException {
        // Gives the same count as getMessageCountByCommunityIDAndFilter.
        return getMessageCountByCommunityIDAndFilter(communityID, filter);
    }

    public synchronized int getMessageCountByCommunityID(long communityID) throws CommunityNotFoundException {
        return getMessagesByCommunityID(communityID).length;
    }

    public synchronized long[] getMessageIDsByThreadIDAndFilter(long threadID, WSResultFilter filter) throws ForumThreadNotFoundException {
        return ids(getMessagesByThreadIDAndFilter(threadID, filter));
    }

    public synchronized long[] getMessageIDsByThreadID(long threadID) throws ForumThreadNotFoundException {
        return ids(getMessagesByThreadID(threadID));
    }

    public synchronized int getMessageCountByThreadIDAndFilter(long threadID, WSResultFilter filter) throws ForumThreadNotFoundException {
        return getMessagesByThreadIDAndFilter(threadID, filter).length;
    }

    public synchronized int getMessageCountByThreadID(long threadID) throws ForumThreadNotFoundException {
        return getMessagesByThreadID(threadID).length;
    }

    /**
     * Returns the messages of the community's threads, and of its sub-communities' when the filter is recursive.
     */
    public synchronized WSForumMessage[] getMessagesByCommunityIDAndFilter(long communityID, WSResultFilter filter)
            throws CommunityNotFoundException {
        List<WSForumMessage> result = new ArrayList<WSForumMessage>();
        for (WSForumThread thread : communityThreads(communityID, filter.isRecursive())) {
            // Messages are gathered thread by thread, so they are not yet in global order.
            result.addAll(threadMessages(thread.getID()));
        }
        // Sorting by ID puts messages from different threads into creation order before the filter
        // runs.
        result.sort(Comparator.comparingLong(WSForumMessage::getID));
        return filterMessages(result, filter);
    }

    public synchronized WSForumMessage[] getMessagesByCommunityID(long communityID) throws CommunityNotFoundException {
        return getMessagesByCommunityIDAndFilter(communityID, WSResultFilter.createDefaultMessageFilter());
    }

    public synchronized WSForumMessage[] getMessagesByThreadIDAndFilter(long threadID, WSResultFilter filter) throws ForumThreadNotFoundException {
        // The thread's messages come out in ID order from the map scan, so no sort is needed.
        return filterMessages(threadMessages(getForumThread(threadID).getID()), filter);
    }

    public synchronized WSForumMessage[] getMessagesByThreadID(long threadID) throws ForumThreadNotFoundException {
        return getMessagesByThreadIDAndFilter(threadID, WSResultFilter.createDefaultMessageFilter());
    }

    public synchronized WSForumMessage getRootMessage(long threadID) throws ForumThreadNotFoundException {
        return messages.get(getForumThread(threadID).getRootMessageID());
    }

    public synchronized boolean hasParent(long messageID) throws ForumMessageNotFoundException {
        return getForumMessage(messageID).getParentMessageID() != 0;
    }

    /**
     * The root message has no parent: ForumMessageNotFoundException.
     */
    public synchronized WSForumMessage getParent(long messageID) throws ForumMessageNotFoundException {
        // The root's parent ID is 0, which is never assigned, so the inner lookup throws for the
        // root.
        return getForumMessage(getForumMessage(messageID).getParentMessageID());
    }

    public synchronized WSForumMessage getChild(long messageID, int index) throws ForumMessageNotFoundException {
        List<WSForumMessage> children = children(getForumMessage(messageID).getID());
        // The index counts children in ID order, oldest reply first.
        if (index < 0 || index >= children.size()) {
            throw new ForumMessageNotFoundException("Message " + messageID + " has no child at index " + index);
        }
        return children.get(index);
    }

    public synchronized WSForumMessage[] getChildren(long messageID) throws ForumMessageNotFoundException {
        return children(getForumMessage(messageID).getID()).toArray(new WSForumMessage[0]);
    }

    public synchronized WSForumMessage[] getRecursiveChildren(long messageID) throws ForumMessageNotFoundException {
        return descendants(getForumMessage(messageID).getID()).toArray(new WSForumMessage[0]);
    }

    public synchronized boolean isLeaf(long messageID) throws ForumMessageNotFoundException {
        return getChildCount(messageID) == 0;
    }

    public synchronized int getRecursiveChildCount(long messageID) throws ForumMessageNotFoundException {
        return getRecursiveChildren(messageID).length;
    }

    /**
     * Returns -1 when the message is not a child of the parent.
     */
    public synchronized int getIndexOfChild(long parentID, long messageID) throws ForumMessageNotFoundException {
        return children(getForumMessage(parentID).getID()).indexOf(getForumMessage(messageID));
    }

    /**
     * The root message has depth 0.
     */
    public synchronized int getMessageDepth(long messageID) throws ForumMessageNotFoundException {
        int depth = 0;
        // Each step up to the root adds one: for root→A→B, B has depth 2.
        for (WSForumMessage message = getForumMessage(messageID); message.getParentMessageID() != 0; depth++) {
            message = messages.get(message.getParentMessageID());
        }
        return depth;
    }

    public synchronized int getChildCount(long messageID) throws ForumMessageNotFoundException {
        return getChildren(messageID).length;
    }

    /**
     * Returns the thread's messages in tree order: each message followed by its replies.
     */
    public synchronized WSForumMessage[] getRecursiveMessages(long threadID) throws ForumThreadNotFoundException {
        List<WSForumMessage> result = new ArrayList<WSForumMessage>();
        result.add(getRootMessage(threadID));
        // descendants lists each child followed by its whole subtree, which gives tree order after
        // the root.
        result.addAll(descendants(result.get(0).getID()));
        return result.toArray(new WSForumMessage[0]);
    }

    /**
     * Returns all threads, those with the most messages first.
     */
    public synchronized WSForumThread[] getPopularThreads() {
        // A copy is sorted so the map's own order is untouched.
        return popular(new ArrayList<WSForumThread>(threads.values()));
    }

    public void moveThread(long threadID, long communityID) throws NotFoundException {
        moveThreadToContainer(threadID, JiveConstants.COMMUNITY, communityID);
    }

    public void moveThreadToContainer(long threadID, int containerType, long containerID) throws NotFoundException {
        // The thread is checked before the target container. Its fields are then changed under the
        // lock on the same stored object.
        WSForumThread thread = getForumThread(threadID);
        jiveObjectLookup.getJiveObject(containerType, containerID);
        synchronized (this) {
            thread.setContainerType(containerType);
            thread.setContainerID(containerID);
            thread.setModificationDate(new Date());
        }
    }

    public synchronized WSForumThread[] getThreadsByCommunityID(long communityID) throws CommunityNotFoundException {
        return getThreadsByCommunityIDAndFilter(communityID, WSResultFilter.createDefaultThreadFilter());
    }

    /**
     * The filter's user is the author of the root message.
     */
    public synchronized WSForumThread[] getThreadsByCommunityIDAndFilter(long communityID, WSResultFilter filter) throws CommunityNotFoundException {
        // Threads are matched on the root message's author; creation and modification dates come
        // from the thread.
        return WSUtil.filter(communityThreads(communityID, filter.isRecursive()), filter,
                thread -> messages.get(thread.getRootMessageID()).getUserID(),
                WSForumThread::getCreationDate, WSForumThread::getModificationDate).toArray(new WSForumThread[0]);
    }

    public synchronized int getThreadCountByCommunityID(long communityID) throws CommunityNotFoundException {
        return getThreadsByCommunityID(communityID).length;
    }

    public synchronized int getThreadCountByCommunityIDAndFilter(long communityID, WSResultFilter filter) throws CommunityNotFoundException {
        return getThreadsByCommunityIDAndFilter(communityID, filter).length;
    }

    /**
     * Returns the community's threads, those with the most messages first.
     */
    public synchronized WSForumThread[] getPopularThreadsByCommunityID(long communityID) throws CommunityNotFoundException {
        return popular(communityThreads(communityID, false));
    }

    public synchronized Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Other object types return null rather than throwing, so callers can try other owners.
        return objectType == JiveConstants.THREAD ? getForumThread(objectID)
                : objectType == JiveConstants.MESSAGE ? getForumMessage(objectID) : null;
    }

    /**
     * Callers must hold the lock and pass an existing thread; parentID 0 makes the message the
     * root.
     */
    private WSForumMessage addMessage(String subject, String body, WSForumThread thread, long parentID, long userID) {
        WSForumMessage message = new WSForumMessage();
        message.setID(++lastID);
        message.setObjectType(JiveConstants.MESSAGE);
        message.setSubject(subject);
        message.setBody(body);
        message.setThreadID(thread.getID());
        message.setParentMessageID(parentID);
        message.setUserID(userID);
        message.setCreationDate(new Date());
        message.setModificationDate(message.getCreationDate());
        messages.put(message.getID(), message);
        properties.put(message.getID(), new LinkedHashMap<String, String>());
        // Keeps the thread's modification date at its newest message.
        thread.setModificationDate(message.getCreationDate());
        return message;
    }

    private void removeThread(long threadID) {
        // threadMessages returns a new list, so removing from the messages map inside this loop
        // does not disturb the iteration.
        for (WSForumMessage message : threadMessages(threadID)) {
            remove(message.getID());
        }
        threads.remove(threadID);
        properties.remove(threadID);
    }

    private void remove(long messageID) {
        messages.remove(messageID);
        properties.remove(messageID);
        // Attachments and images go with their message.
        attachments.removeAll(messageID);
    }

    private WSProperty[] properties(long id) {
        return WSUtil.toProperties(properties.get(id)).toArray(new WSProperty[0]);
    }

    /**
     * Scans every stored message, so the result is in ID order.
     */
    private List<WSForumMessage> children(long messageID) {
        List<WSForumMessage> result = new ArrayList<WSForumMessage>();
        for (WSForumMessage message : messages.values()) {
            if (message.getParentMessageID() == messageID) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Depth-first: each child is followed by its own subtree before its next sibling.
     */
    private List<WSForumMessage> descendants(long messageID) {
        List<WSForumMessage> result = new ArrayList<WSForumMessage>();
        for (WSForumMessage child : children(messageID)) {
            result.add(child);
            result.addAll(descendants(child.getID()));
        }
        return result;
    }

    private List<WSForumMessage> threadMessages(long threadID) {
        List<WSForumMessage> result = new ArrayList<WSForumMessage>();
        for (WSForumMessage message : messages.values()) {
            if (message.getThreadID() == threadID) {
                result.add(message);
            }
        }
        return result;
    }

    private List<WSForumThread> communityThreads(long communityID, boolean recursive) throws CommunityNotFoundException {
        Set<Long> communityIDs = new HashSet<Long>();
        communityIDs.add(communityService.getCommunity(communityID).getID());
        // With recursive set, sub-communities from the community service are added; the set drops
        // duplicates.
        for (WSCommunity community : recursive ? communityService.getRecursiveCommunities(communityID) : new ArrayList<WSCommunity>()) {
            communityIDs.add(community.getID());
        }
        List<WSForumThread> result = new ArrayList<WSForumThread>();
        for (WSForumThread thread : threads.values()) {
            // Only threads whose container is a community match, so threads moved into other
            // container types are left out.
            if (thread.getContainerType() == JiveConstants.COMMUNITY && communityIDs.contains(thread.getContainerID())) {
                result.add(thread);
            }
        }
        return result;
    }

    private WSForumMessage[] filterMessages(List<WSForumMessage> list, WSResultFilter filter) {
        return WSUtil.filter(list, filter, WSForumMessage::getUserID, WSForumMessage::getCreationDate, WSForumMessage::getModificationDate)
                .toArray(new WSForumMessage[0]);
    }

    private WSForumThread[] popular(List<WSForumThread> list) {
        // Descending by message count; List.sort is stable, so threads with equal counts keep
        // their input order.
        list.sort(Comparator.comparingInt((WSForumThread thread) -> threadMessages(thread.getID()).size()).reversed());
        return list.toArray(new WSForumThread[0]);
    }

    /**
     * Copies IDs in array order, so the order of the filtered messages is preserved.
     */
    private static long[] ids(WSForumMessage[] list) {
        long[] result = new long[list.length];
        for (int i = 0; i < list.length; i++) {
            result[i] = list[i].getID();
        }
        return result;
    }
}
