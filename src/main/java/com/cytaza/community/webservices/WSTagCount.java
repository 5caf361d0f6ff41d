package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * A tag name and the number of objects carrying it. WSBlog compares its tag arrays element by
 * element, so equal name and count make equal instances.
 */
@XmlType(name = "TagCount")
public class WSTagCount {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WSTagCount that = (WSTagCount) o;
        // A null name equals only a null name. Both fields must match, so the same name with
        // another count is a different instance.
        return count == that.count && (name != null ? name.equals(that.name) : that.name == null);
    }

    public int hashCode() {
        // Agrees with equals: the name's hash, 0 for null, times 31 plus the count. For example, a
        // null name with count 3 gives 3.
        return 31 * (name != null ? name.hashCode() : 0) + count;
    }
}
