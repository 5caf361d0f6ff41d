/*
 * Carries a user group as the JAXB type Group: name, description, a federated flag and creation
 * and modification dates, on top of the ID and object type from WSJiveObject.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * A group of users.
 */
@XmlType(name = "Group")
public class WSGroup extends WSJiveObject {

    private String name;
    private String description;
    /**
     * A primitive boolean, so a group that was not set, or was read from XML without this element,
     * reports false.
     */
    private boolean federated;
    /**
     * Both dates are kept by reference and are null until set.
     */
    private Date creationDate;
    private Date modificationDate;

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

    public boolean isFederated() {
        return federated;
    }

    public void setFederated(boolean federated) {
        this.federated = federated;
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
