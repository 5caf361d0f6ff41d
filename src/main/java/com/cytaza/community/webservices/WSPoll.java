/*
 * Carries a poll as the JAXB type Poll. The parent type and ID attach it to another object,
 * userID, name, description and the option list describe it, the modes bit set switches features
 * on, and five dates cover its course from creation to expiry. Each field is set and read on its
 * own; nothing here checks that the dates are in order or that any options exist.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a poll on a parent object.
 */
@XmlType(name = "Poll")
public class WSPoll extends WSJiveObject {

    /**
     * Pairs with parentObjectID to name the object the poll belongs to; both read 0 until set.
     */
    private int parentObjectType;
    private long parentObjectID;
    private long userID;
    private String name;
    private String description;
    /**
     * The setter keeps the caller's array, so later edits to that array change the poll's options;
     * null until set.
     */
    private String[] options;
    /**
     * The enabled modes, one bit each.
     */
    private long modes;
    private Date creationDate;
    private Date modificationDate;
    /**
     * Start, end and expire dates are each null until set and are stored by reference.
     */
    private Date startDate;
    private Date endDate;
    private Date expireDate;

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

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    /**
     * Returns the raw bit set: with modes 5 (binary 101), bits 0 and 2 are on, and modes & (1L <<
     * 1) is 0, so bit 1 is off.
     */
    public long getModes() {
        return modes;
    }

    public void setModes(long modes) {
        this.modes = modes;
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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }
}
