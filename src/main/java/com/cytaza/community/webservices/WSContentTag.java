package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a tag that can be put on content.
 */
@XmlType(name = "ContentTag")
public class WSContentTag extends WSJiveObject {

    /**
     * Equality still goes by ID and object type, so two tags with the same name but different IDs
     * are not equal.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
