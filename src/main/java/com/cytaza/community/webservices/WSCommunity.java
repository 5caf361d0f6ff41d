/*
 * Holds a community for transfer as the JAXB type Community, with its ID from WSJiveObject and
 * parentCommunityID linking it into a tree of communities. Each field is a plain value read and
 * written through a getter and setter pair, which JAXB maps to an XML property.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a community; the root communities have a parent community ID of 0.
 */
@XmlType(name = "Community")
public class WSCommunity extends WSJiveObject {

    private String name;
    /**
     * Kept apart from name, so the shown label can differ from the name; either may be null if not
     * set.
     */
    private String displayName;
    private String description;
    /**
     * A primitive long, so a bean where this was not set reads 0 and so looks like a root
     * community.
     */
    private long parentCommunityID;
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

    public long getParentCommunityID() {
        return parentCommunityID;
    }

    public void setParentCommunityID(long parentCommunityID) {
        this.parentCommunityID = parentCommunityID;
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
