/*
 * Carries one user's status for the web service layer as the JAXB type UserStatus: the user's ID,
 * when the status was created, and its text. It adds these three fields to WSJiveObject, each with
 * a plain getter and setter.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UserStatus")
public class WSUserStatus extends WSJiveObject {

    private long userID;
    private Date creationDate;
    private String statusText;

    public long getUserID() {
        return userID;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
