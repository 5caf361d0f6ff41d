/*
 * JAXB data carrier that pairs one approver with that approver's decision; approved defaults to
 * false, so a status left unset reads as not approved.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Tells whether one approver of a document has approved it.
 */
@XmlType(name = "ApprovalStatus")
public class WSApprovalStatus {

    private WSUser user;
    private boolean approved;

    public WSUser getUser() {
        return user;
    }

    public void setUser(WSUser user) {
        this.user = user;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }
}
