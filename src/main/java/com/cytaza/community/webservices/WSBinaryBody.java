/*
 * JAXB data carrier for a document's binary body, holding its file name, MIME type, size and
 * bytes; unlike WSAttachment it does not extend WSJiveObject.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * The binary content of a document.
 */
@XmlType(name = "BinaryBody")
public class WSBinaryBody {

    private String filename;
    private String contentType;
    /**
     * size is stored apart from data and not computed from it, so keeping the two in agreement is
     * up to the caller.
     */
    private int size;
    private byte[] data;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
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
}
