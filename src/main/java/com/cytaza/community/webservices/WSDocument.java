/*
 * Carries a document and one of its versions as the JAXB type Document. The document has two
 * identifiers: the numeric ID inherited from WSJiveObject and the string documentID, which are
 * separate fields that nothing here keeps in step. Container type and ID place it in a container,
 * and the user, author and approver IDs name the people involved. The attached WSDocumentVersion
 * decides the state the document is reported in.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a document in a container. The inherited ID is the internal document ID, documentID
 * the globally unique string; the state is that of the version carried.
 */
@XmlType(name = "Document")
public class WSDocument extends WSJiveObject {

    private String documentID;
    private long documentTypeID;
    private String subject;
    private String body;
    /**
     * Tells readers of body how to treat it; the setters do no checking that body matches this
     * flag.
     */
    private boolean binaryBody;
    private String language;
    /**
     * Set together with containerID, since the pair locates the container; both read 0 until set.
     */
    private int containerType;
    private long containerID;
    /**
     * The user who last modified the document.
     */
    private long userID;
    /**
     * Boxed Long arrays, so an element may be null and the array itself is null until set; the
     * setter keeps the caller's array, so later edits to it show here.
     */
    private Long[] authorIDs;
    private Long[] approverIDs;
    private Date creationDate;
    private Date modificationDate;
    /**
     * Holds one version only; replacing it changes the state this bean reports, since the class
     * comment ties state to the version carried.
     */
    private WSDocumentVersion version;

    public String getDocumentID() {
        return documentID;
    }

    public void setDocumentID(String documentID) {
        this.documentID = documentID;
    }

    public long getDocumentTypeID() {
        return documentTypeID;
    }

    public void setDocumentTypeID(long documentTypeID) {
        this.documentTypeID = documentTypeID;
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

    public boolean isBinaryBody() {
        return binaryBody;
    }

    public void setBinaryBody(boolean binaryBody) {
        this.binaryBody = binaryBody;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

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

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public Long[] getAuthorIDs() {
        return authorIDs;
    }

    public void setAuthorIDs(Long[] authorIDs) {
        this.authorIDs = authorIDs;
    }

    public Long[] getApproverIDs() {
        return approverIDs;
    }

    public void setApproverIDs(Long[] approverIDs) {
        this.approverIDs = approverIDs;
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

    public WSDocumentVersion getVersion() {
        return version;
    }

    public void setVersion(WSDocumentVersion version) {
        this.version = version;
    }
}
