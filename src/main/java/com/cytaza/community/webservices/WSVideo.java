/*
 * Carries one video as a JAXB bean. The container is named by a type code and an ID, the owner by
 * ID, and the video itself travels as a byte array next to its subject, body and comment status.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a video held in a container, with its bytes.
 */
@XmlType(name = "Video")
public class WSVideo extends WSJiveObject {

    /**
     * An int code read together with containerID; the pair, not either value alone, names the
     * container.
     */
    private int containerType;
    private long containerID;
    private long ownerID;
    private String subject;
    private String body;
    private int commentStatus;
    /**
     * The whole video is held in memory, and the array is stored and returned by reference, not
     * copied.
     */
    private byte[] data;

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

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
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

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
