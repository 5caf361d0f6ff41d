/*
 * Web-service data carrier for a bookmark, bound by JAXB to the XML type Bookmark; it holds no
 * logic, only a getter and a setter for each field.
 */
package com.cytaza.community.favorites.webservices;

import com.cytaza.community.webservices.WSJiveObject;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a bookmark that a user owns on an object.
 */
@XmlType(name = "Bookmark")
public class WSBookmark extends WSJiveObject {

    /**
     * creatorID and ownerID are separate fields, so the user who made the bookmark and the user
     * who owns it can differ.
     */
    private long creatorID;
    private long ownerID;
    /**
     * Together with targetObjectID, this names the bookmarked object as a type code and ID pair;
     * left unset, it stays 0, which matches no JiveConstants code.
     */
    private int targetObjectType;
    private long targetObjectID;
    private String subject;
    private String body;
    /**
     * The Date is stored and returned as given, without a copy, so a caller that changes it later
     * changes this bookmark's value as well.
     */
    private Date creationDate;

    public long getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(long creatorID) {
        this.creatorID = creatorID;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public int getTargetObjectType() {
        return targetObjectType;
    }

    public void setTargetObjectType(int targetObjectType) {
        this.targetObjectType = targetObjectType;
    }

    public long getTargetObjectID() {
        return targetObjectID;
    }

    public void setTargetObjectID(long targetObjectID) {
        this.targetObjectID = targetObjectID;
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

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
