/*
 * Carries a social group as the JAXB type SocialGroup: name and display name, description, an int
 * type, a user ID, a list of content types and two dates, on top of the ID and object type from
 * WSJiveObject. Equality uses only that ID and object type.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a social group: a place where users gather around a topic.
 */
@XmlType(name = "SocialGroup")
public class WSSocialGroup extends WSJiveObject {

    private String name;
    private String displayName;
    private String description;
    /**
     * An int code stored and returned as is; nothing here limits its range.
     */
    private int type;
    private long userID;
    /**
     * A primitive long array, so unlike the boxed Long arrays of WSDocument no element can be
     * null; the array itself is null until set and is kept, not copied, by the setter.
     */
    private long[] contentTypes;
    private Date creationDate;
    private Date modificationDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long[] getContentTypes() {
        return contentTypes;
    }

    public void setContentTypes(long[] contentTypes) {
        this.contentTypes = contentTypes;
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
