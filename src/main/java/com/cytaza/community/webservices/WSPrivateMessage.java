/*
 * Carries a private message as the JAXB type PrivateMessage: sender and recipient user IDs, the
 * folder holding it, subject and body, a read flag and two dates. Folder IDs 1, 2 and 3 are the
 * inbox, sent and drafts IDs fixed in WSPrivateMessageFolder; other IDs belong to custom folders.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a private message from one user to another, kept in a folder.
 */
@XmlType(name = "PrivateMessage")
public class WSPrivateMessage extends WSJiveObject {

    private long senderID;
    private long recipientID;
    /**
     * A primitive long, so 0 when not set, which matches none of the standard folder IDs.
     */
    private long folderID;
    private String subject;
    private String body;
    /**
     * A primitive boolean, so a message whose flag was not set reads as unread (false).
     */
    private boolean read;
    private Date creationDate;
    private Date modificationDate;

    public long getSenderID() {
        return senderID;
    }

    public void setSenderID(long senderID) {
        this.senderID = senderID;
    }

    public long getRecipientID() {
        return recipientID;
    }

    public void setRecipientID(long recipientID) {
        this.recipientID = recipientID;
    }

    public long getFolderID() {
        return folderID;
    }

    public void setFolderID(long folderID) {
        this.folderID = folderID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }
}
