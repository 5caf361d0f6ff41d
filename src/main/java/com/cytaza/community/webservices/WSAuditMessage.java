/*
 * JAXB data carrier for one audit entry, holding the acting username, a description, free-form
 * details and the time of the event; it has no logic.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * An audited event: who did it, what and when.
 */
@XmlType(name = "AuditMessage")
public class WSAuditMessage {

    private String username;
    private String description;
    private String details;
    /**
     * The Date is stored and returned without a copy, so a caller that changes it afterwards
     * alters the entry.
     */
    private Date creationDate;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
