/*
 * Holds one task as a plain JAXB bean. The project, creator and owner are kept as numeric IDs
 * rather than objects, and the subject, body, due date, completion flag and the two timestamps sit
 * beside them. Nothing here links the fields, so the caller sets each one.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a task of a project, or a personal task when it has no project.
 */
@XmlType(name = "Task")
public class WSTask extends WSJiveObject {

    /**
     * Stored as a bare ID; this class never looks the project up, so any value is accepted.
     */
    private long projectID;
    private long creatorID;
    private long ownerID;
    private String subject;
    private String body;
    /**
     * Each Date setter keeps the caller's object itself, not a copy, so later changes to that Date
     * show through the getter.
     */
    private Date dueDate;
    private boolean completed;
    private Date creationDate;
    private Date modificationDate;

    public long getProjectID() {
        return projectID;
    }

    public void setProjectID(long projectID) {
        this.projectID = projectID;
    }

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

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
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
