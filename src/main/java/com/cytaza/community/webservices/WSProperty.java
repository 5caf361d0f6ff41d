package com.cytaza.community.webservices;

import java.util.Objects;

import javax.xml.bind.annotation.XmlType;

/**
 * A name and value pair, as kept by users, groups, communities and content.
 */
@XmlType(name = "Property")
public class WSProperty {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Two properties are equal when name and value are; WSBlog compares its property arrays so.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses instanceof, a subclass instance can equal a WSProperty; a subclass
        // that adds fields would break symmetry.
        if (!(o instanceof WSProperty)) return false;
        WSProperty that = (WSProperty) o;
        // Objects.equals makes a null name or value equal only to null.
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    public int hashCode() {
        // This matches equals, so properties can be HashSet or HashMap keys, provided name and
        // value are not changed afterwards.
        return Objects.hash(name, value);
    }
}
