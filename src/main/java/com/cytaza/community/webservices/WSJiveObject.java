package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Base of the web-service beans that stand for a Jive object: its ID and its object type (one of
 * the codes of {@link com.cytaza.community.JiveConstants}).
 */
@XmlType(name = "JiveObject")
public class WSJiveObject {

    protected long id;
    protected int objectType;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    /**
     * Two objects are equal when they have the same class, ID and object type; subclasses such as
     * WSBlog build on this hash.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof keeps equality symmetric: a WSDocument
        // never equals a WSComment with the same ID.
        if (o == null || getClass() != o.getClass()) return false;
        WSJiveObject that = (WSJiveObject) o;
        return id == that.id && objectType == that.objectType;
    }

    public int hashCode() {
        // Folds the long ID into an int; for example, id 5 and objectType 2 give 31 * 5 + 2 = 157.
        return 31 * (int) (id ^ (id >>> 32)) + objectType;
    }
}
