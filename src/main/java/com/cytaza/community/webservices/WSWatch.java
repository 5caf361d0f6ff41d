/*
 * Carries one watch as a plain JAXB bean of four numbers: the watching user, the watched object's
 * type code and ID, and the kind of watch.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a user's watch on a thread, community or user, given by its object type and ID.
 */
@XmlType(name = "Watch")
public class WSWatch {

    private long userID;
    /**
     * Read together with objectID, since the same ID can mean different objects under different
     * type codes.
     */
    private int objectType;
    private long objectID;
    private int watchType;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }
}
