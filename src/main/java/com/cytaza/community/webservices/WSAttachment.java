/*
 * JAXB data carrier for an attachment: its file name, MIME content type, size, raw bytes, creation
 * date and the parent object it belongs to.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * A file attached to a piece of content, given by parentObjectID and parentObjectType.
 */
@XmlType(name = "Attachment")
public class WSAttachment extends WSJiveObject {

    private String name;
    private String contentType;
    /**
     * size is set on its own and not computed from data, so the two agree only if the caller keeps
     * them in step.
     */
    private int size;
    /**
     * The array is kept and handed out as is, with no copy, so a change made through either
     * reference shows in both.
     */
    private byte[] data;
    private Date creationDate;
    /**
     * With parentObjectType, this names the owning content by ID and type code; both stay 0 until
     * they are set.
     */
    private long parentObjectID;
    private int parentObjectType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public long getParentObjectID() {
        return parentObjectID;
    }

    public void setParentObjectID(long parentObjectID) {
        this.parentObjectID = parentObjectID;
    }

    public int getParentObjectType() {
        return parentObjectType;
    }

    public void setParentObjectType(int parentObjectType) {
        this.parentObjectType = parentObjectType;
    }
}
