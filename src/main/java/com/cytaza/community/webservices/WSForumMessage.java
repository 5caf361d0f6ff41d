/*
 * Carries one forum message as the JAXB type ForumMessage: threadID ties it to its thread,
 * parentMessageID to the message it answers, and userID to a user. Equality and hashing come from
 * WSJiveObject, so only ID and object type matter when messages are kept in sets or maps.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a forum message; the root message of a thread has a parent message ID of 0.
 */
@XmlType(name = "ForumMessage")
public class WSForumMessage extends WSJiveObject {

    private String subject;
    private String body;
    private long threadID;
    /**
     * A primitive long, so a bean whose parent was not set reads 0 and looks like a thread root.
     */
    private long parentMessageID;
    private long userID;
    /**
     * Both dates are stored by reference and are null until set.
     */
    private Date creationDate;
    private Date modificationDate;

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

    public long getThreadID() {
        return threadID;
    }

    public void setThreadID(long threadID) {
        this.threadID = threadID;
    }

    public long getParentMessageID() {
        return parentMessageID;
    }

    public void setParentMessageID(long parentMessageID) {
        this.parentMessageID = parentMessageID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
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
