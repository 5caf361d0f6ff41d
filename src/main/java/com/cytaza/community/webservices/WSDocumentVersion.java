/*
 * Holds the metadata of one document version for the web service layer: its version number, author
 * ID, creation and modification dates, state, comment count and whether it is a minor version.
 * JAXB maps it to the XML type named DocumentVersion. Each field is read and written only through
 * its own getter and setter, with no checks or derived values.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DocumentVersion")
public class WSDocumentVersion {

    /**
     * These seven strings are the values listed for documentState, but setDocumentState stores
     * whatever string it is given. The constants are just names for callers and are never compared
     * here.
     */
    public static final String INCOMPLETE = "incomplete";
    public static final String PENDING_APPROVAL = "pending_approval";
    public static final String REJECTED = "rejected";
    public static final String PUBLISHED = "published";
    public static final String EXPIRED = "expired";
    public static final String DELETED = "deleted";
    public static final String ARCHIVED = "archived";

    /**
     * Numeric fields start at 0 and the dates start at null until a setter runs, so a fresh
     * instance reports version 0 with no dates.
     */
    private int versionNumber;
    private long authorID;
    private Date creationDate;
    private Date modificationDate;
    //The documentState can be one of:
    //  "incomplete","pending_approval","rejected","published","expired","deleted", "archived"
    private String documentState;
    private int versionCommentCount;
    /**
     * Defaults to false. Because its getter is isMinorVersion, the bean property is named
     * minorVersion.
     */
    private boolean minorVersion;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public long getAuthorID() {
        return authorID;
    }

    public void setAuthorID(long authorID) {
        this.authorID = authorID;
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

    public String getDocumentState() {
        return documentState;
    }

    public void setDocumentState(String documentState) {
        this.documentState = documentState;
    }

    public int getVersionCommentCount() {
        return versionCommentCount;
    }

    public void setVersionCommentCount(int versionCommentCount) {
        this.versionCommentCount = versionCommentCount;
    }

    public boolean isMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(boolean minorVersion) {
        this.minorVersion = minorVersion;
    }
}
