/*
 * Carries a project as the JAXB type Project: containerType and containerID place it, userID names
 * a user, and name, description and dueDate describe it. Check points are separate WSCheckPoint
 * beans with their own due dates; this bean has no field for them.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a project held in a container, with a due date and check points.
 */
@XmlType(name = "Project")
public class WSProject extends WSJiveObject {

    /**
     * Set together with containerID; both read 0 until set.
     */
    private int containerType;
    private long containerID;
    private String name;
    private String description;
    private long userID;
    /**
     * Stored by reference; null when no due date was set.
     */
    private Date dueDate;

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

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
