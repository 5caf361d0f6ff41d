/*
 * Carries a forum thread as the JAXB type ForumThread, placed in a container by containerType and
 * containerID. It points at its root message through rootMessageID; a WSForumMessage is the root
 * of its thread when its parentMessageID is 0.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a forum thread in a container, such as a community.
 */
@XmlType(name = "ForumThread")
public class WSForumThread extends WSJiveObject {

    private String subject;
    /**
     * Set with containerID, since the two together locate the thread; both read 0 until set.
     */
    private int containerType;
    private long containerID;
    /**
     * Another primitive long, reading 0 until set, in which case it names no message.
     */
    private long rootMessageID;
    private Date creationDate;
    private Date modificationDate;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getContainerType() {
        return containerType;
    }

    public void setContainerType(int containerType) {
        this.containerType = containerType;
    }

    public long getContainerID() {
        return containerID;
    }

    public void setContainerID(long containerID) {
        this.containerID = containerID;
    }

    public long getRootMessageID() {
        return rootMessageID;
    }

    public void setRootMessageID(long rootMessageID) {
        this.rootMessageID = rootMessageID;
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
