package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a user's private message folder and its message counts.
 */
@XmlType(name = "PrivateMessageFolder")
public class WSPrivateMessageFolder extends WSJiveObject {

    /**
     * IDs of the folders every user has; custom folders get other IDs.
     */
    public static final int INBOX_FOLDER_ID = 1;
    public static final int SENT_FOLDER_ID = 2;
    public static final int DRAFTS_FOLDER_ID = 3;

    /**
     * The counts are stored as given; nothing here keeps unreadMessageCount within messageCount,
     * or either one non-negative.
     */
    private String name;
    private int messageCount;
    private int unreadMessageCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }
}
