/*
 * Carries one status level as a plain JAXB bean: each field has a getter and a setter that store
 * and return the value unchanged, with no checks between them.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * A status level: a point range, or a group (groupID is 0 for point levels).
 */
@XmlType(name = "StatusLevel")
public class WSStatusLevel extends WSJiveObject {

    private String name;
    private String imagePath;
    /**
     * Neither point bound is checked against the other, so a caller can store a minimum above the
     * maximum; any range meaning is left to the code that reads them.
     */
    private int minPoints;
    private int maxPoints;
    private long groupID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getMinPoints() {
        return minPoints;
    }

    public void setMinPoints(int minPoints) {
        this.minPoints = minPoints;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
