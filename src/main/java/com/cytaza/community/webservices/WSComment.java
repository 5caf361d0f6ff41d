/*
 * Holds one comment for transfer as the JAXB type Comment. The inherited ID and object type
 * identify the comment itself, the parent type and ID point at the object commented on, and the
 * parent comment ID places it in a reply tree. Equality comes from WSJiveObject, so two comments
 * with the same ID and object type are equal even when their body or dates differ.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a comment on an object such as a blog post, document or message.
 */
@XmlType(name = "Comment")
public class WSComment extends WSJiveObject {

    /**
     * Together with parentObjectID this names the commented object; both are primitives and read 0
     * until set.
     */
    private int parentObjectType;
    private long parentObjectID;
    /**
     * The ID of the comment this one replies to, or 0 for a top-level comment.
     */
    private long parentCommentID;
    private long userID;
    private String body;
    private Date creationDate;
    private Date modificationDate;

    public int getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(int parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    public long getParentObjectID() {
        return parentObjectID;
    }

    public void setParentObjectID(long parentObjectID) {
        this.parentObjectID = parentObjectID;
    }

    public long getParentCommentID() {
        return parentCommentID;
    }

    public void setParentCommentID(long parentCommentID) {
        this.parentCommentID = parentCommentID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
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
