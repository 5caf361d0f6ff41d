/*
 * Holds private messages in memory as per-owner copies. messages and owners share one key, the
 * copy's ID; store adds to both and every delete removes from both. A copy belongs to the user in
 * owners and sits in the folder its folderID names. Folder IDs 1 to 3 name the built-in folders,
 * and custom folders are kept per user with IDs from one shared counter. Sending and drafting
 * never store the caller's object: removeDraft first drops the stored draft it came from, then
 * store makes fresh copies.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.PrivateMessageFolderNotFoundException;
import com.cytaza.community.PrivateMessageNotFoundException;
import com.cytaza.community.webservices.PrivateMessageService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSPrivateMessage;
import com.cytaza.community.webservices.WSPrivateMessageFolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the private messages in memory. Each stored message is one user's copy in one of that
 * user's folders: the inbox, sent and drafts folders every user has, or a custom folder. Reading a
 * message through getMessage marks it read.
 */
public class PrivateMessageServiceImpl implements PrivateMessageService {

    /**
     * Names for folder IDs 1, 2 and 3, in that order; folderName indexes with folderID minus 1.
     */
    private static final String[] FOLDER_NAMES = {"Inbox", "Sent", "Drafts"};

    private final Map<Long, WSPrivateMessage> messages = new LinkedHashMap<Long, WSPrivateMessage>();
    /**
     * Maps each stored message ID to the user who owns that copy.
     */
    private final Map<Long, Long> owners = new HashMap<Long, Long>();
    /**
     * Custom folders by user ID, then folder ID to name, in creation order.
     */
    private final Map<Long, Map<Long, String>> folders = new HashMap<Long, Map<Long, String>>();
    private long lastID;
    /**
     * Custom folder IDs count up from the drafts folder ID, so the first custom folder gets the
     * next ID after it.
     */
    private long lastFolderID = WSPrivateMessageFolder.DRAFTS_FOLDER_ID;
    private UserService userService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    /**
     * Nothing in this layer turns private messages off.
     */
    public boolean isPrivateMessagesEnabled() {
        return true;
    }

    public synchronized WSPrivateMessage[] getMessages(long userID, long folderID)
            throws UserNotFoundException, PrivateMessageFolderNotFoundException {
        // Validates the user and the folder before listing.
        folderName(userID, folderID);
        return owned(userID, folderID, false).toArray(new WSPrivateMessage[0]);
    }

    public synchronized void deleteMessage(long userID, long messageID) throws UserNotFoundException, PrivateMessageNotFoundException {
        // message throws unless the user owns the copy, so another user's message ID is never
        // deleted here.
        messages.remove(message(userID, messageID).getID());
        owners.remove(messageID);
    }

    public synchronized void moveMessage(long userID, long messageID, int destinationFolderID)
            throws UserNotFoundException, PrivateMessageFolderNotFoundException, PrivateMessageNotFoundException {
        WSPrivateMessage message = message(userID, messageID);
        // The message is found first, then the destination is checked; a bad folder throws before
        // the folder ID changes.
        folderName(userID, destinationFolderID);
        message.setFolderID(destinationFolderID);
    }

    public synchronized int getMessageCount(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        // Folder 0 means any folder, giving the user's total.
        return owned(userID, 0, false).size();
    }

    public synchronized int getMessageCountForFolder(long userID, int folderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException {
        // Builds the folder view, which scans and counts its messages.
        return getFolder(userID, folderID).getMessageCount();
    }

    public synchronized int getUnreadMessageCount(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        return owned(userID, 0, true).size();
    }

    public synchronized int getUnreadMessageCountForFolder(long userID, int folderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException {
        return getFolder(userID, folderID).getUnreadMessageCount();
    }

    public synchronized WSPrivateMessageFolder[] getFolders(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        List<WSPrivateMessageFolder> result = new ArrayList<WSPrivateMessageFolder>();
        // Only custom folders are listed; the three built-in folders are not in this map.
        for (Map.Entry<Long, String> folder : customFolders(userID).entrySet()) {
            result.add(folder(userID, folder.getKey(), folder.getValue()));
        }
        return result.toArray(new WSPrivateMessageFolder[0]);
    }

    public synchronized WSPrivateMessageFolder getFolder(long userID, int folderID) throws PrivateMessageFolderNotFoundException, UserNotFoundException {
        return folder(userID, folderID, folderName(userID, folderID));
    }

    public synchronized WSPrivateMessageFolder createFolder(long userID, String name) throws UserNotFoundException {
        userService.getUser(userID);
        // The counter is shared across users, so folder IDs never repeat between users.
        customFolders(userID).put(++lastFolderID, name);
        return folder(userID, lastFolderID, name);
    }

    public synchronized void deleteFolder(long userID, int folderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException {
        userService.getUser(userID);
        // Only custom folders can be deleted; IDs 1 to 3 are not in the map and throw here.
        if (customFolders(userID).remove((long) folderID) == null) {
            throw new PrivateMessageFolderNotFoundException("User " + userID + " has no custom folder " + folderID);
        }
        // Messages left in the deleted folder move to the inbox instead of being removed.
        for (WSPrivateMessage message : owned(userID, folderID, false)) {
            message.setFolderID(WSPrivateMessageFolder.INBOX_FOLDER_ID);
        }
    }

    public synchronized WSPrivateMessage getMessage(long privateMessageID) throws PrivateMessageNotFoundException {
        WSPrivateMessage message = messages.get(privateMessageID);
        if (message == null) {
            throw new PrivateMessageNotFoundException("No private message with ID " + privateMessageID);
        }
        message.setRead(true);
        return message;
    }

    /**
     * Returns a new, unsaved message from the sender.
     */
    public WSPrivateMessage createMessage(long senderID) throws UserNotFoundException {
        userService.getUser(senderID);
        WSPrivateMessage message = new WSPrivateMessage();
        message.setObjectType(JiveConstants.PRIVATE_MESSAGE);
        message.setSenderID(senderID);
        message.setCreationDate(new Date());
        message.setModificationDate(message.getCreationDate());
        return message;
    }

    /**
     * Stores the message in the sender's drafts, in place of the draft it was read from.
     */
    public synchronized void saveMessageAsDraft(WSPrivateMessage privateMessage) throws UserNotFoundException {
        userService.getUser(privateMessage.getSenderID());
        // Saving a draft again drops the stored draft and stores a new copy with a new ID.
        removeDraft(privateMessage);
        store(privateMessage, privateMessage.getSenderID(), WSPrivateMessageFolder.DRAFTS_FOLDER_ID, true);
    }

    /**
     * Stores an unread copy in the recipient's inbox, and a copy in the sender's sent folder when
     * asked; a draft the message was read from is removed.
     */
    public synchronized void sendMessage(WSPrivateMessage privateMessage, long recipientID, boolean copyToSentFolder) throws UserNotFoundException {
        userService.getUser(privateMessage.getSenderID());
        userService.getUser(recipientID);
        removeDraft(privateMessage);
        privateMessage.setRecipientID(recipientID);
        // Each store call makes its own copy with a new ID, so the inbox and sent copies are
        // separate messages and deleting one leaves the other.
        store(privateMessage, recipientID, WSPrivateMessageFolder.INBOX_FOLDER_ID, false);
        if (copyToSentFolder) {
            store(privateMessage, privateMessage.getSenderID(), WSPrivateMessageFolder.SENT_FOLDER_ID, true);
        }
    }

    private void store(WSPrivateMessage message, long ownerID, long folderID, boolean read) {
        WSPrivateMessage copy = new WSPrivateMessage();
        // Message IDs are shared by all users' copies and start at 1.
        copy.setID(++lastID);
        copy.setObjectType(JiveConstants.PRIVATE_MESSAGE);
        copy.setSenderID(message.getSenderID());
        copy.setRecipientID(message.getRecipientID());
        copy.setSubject(message.getSubject());
        copy.setBody(message.getBody());
        copy.setFolderID(folderID);
        copy.setRead(read);
        copy.setCreationDate(new Date());
        copy.setModificationDate(copy.getCreationDate());
        messages.put(copy.getID(), copy);
        owners.put(copy.getID(), ownerID);
    }

    private void removeDraft(WSPrivateMessage message) {
        WSPrivateMessage draft = messages.get(message.getID());
        // Removes only a drafts copy owned by the sender; any other stored message with that ID is
        // left alone. The Long from owners is unboxed for the comparison.
        if (draft != null && draft.getFolderID() == WSPrivateMessageFolder.DRAFTS_FOLDER_ID && owners.get(draft.getID()) == message.getSenderID()) {
            messages.remove(draft.getID());
            owners.remove(draft.getID());
        }
    }

    private WSPrivateMessage message(long userID, long messageID) throws UserNotFoundException, PrivateMessageNotFoundException {
        userService.getUser(userID);
        WSPrivateMessage message = messages.get(messageID);
        // A message that exists but belongs to someone else gets the same not-found error as a
        // missing one.
        if (message == null || owners.get(messageID) != userID) {
            throw new PrivateMessageNotFoundException("User " + userID + " has no private message " + messageID);
        }
        return message;
    }

    /**
     * Returns the user's messages in the folder (any folder for 0), only the unread ones if asked.
     */
    private List<WSPrivateMessage> owned(long userID, long folderID, boolean unread) {
        List<WSPrivateMessage> result = new ArrayList<WSPrivateMessage>();
        for (WSPrivateMessage message : messages.values()) {
            // Skips a message when only unread ones are asked for and it has been read.
            if (owners.get(message.getID()) == userID && (folderID == 0 || message.getFolderID() == folderID) && !(unread && message.isRead())) {
                result.add(message);
            }
        }
        return result;
    }

    private String folderName(long userID, long folderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException {
        userService.getUser(userID);
        // IDs 1 to 3 map to the built-in names; any other ID, including 0 and negatives, is looked
        // up among the user's custom folders. Example: folderID 2 gives FOLDER_NAMES[1], "Sent".
        String name = folderID > 0 && folderID <= FOLDER_NAMES.length ? FOLDER_NAMES[(int) folderID - 1] : customFolders(userID).get(folderID);
        if (name == null) {
            throw new PrivateMessageFolderNotFoundException("User " + userID + " has no folder " + folderID);
        }
        return name;
    }

    private Map<Long, String> customFolders(long userID) {
        // Creates the user's empty folder map on first use, so callers never get null.
        return folders.computeIfAbsent(userID, id -> new LinkedHashMap<Long, String>());
    }

    private WSPrivateMessageFolder folder(long userID, long folderID, String name) {
        WSPrivateMessageFolder folder = new WSPrivateMessageFolder();
        folder.setID(folderID);
        folder.setObjectType(JiveConstants.PRIVATE_MESSAGE_FOLDER);
        folder.setName(name);
        // Both counts are computed on each call by scanning all stored messages.
        folder.setMessageCount(owned(userID, folderID, false).size());
        folder.setUnreadMessageCount(owned(userID, folderID, true).size());
        return folder;
    }
}
