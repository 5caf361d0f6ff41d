/*
 * Carries a custom profile field as the JAXB type ProfileField: its name, an int index, a flag for
 * default fields and the allowed option values.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * A custom profile field; options are the values a user may choose from.
 */
@XmlType(name = "ProfileField")
public class WSProfileField extends WSJiveObject {

    private String name;
    private int index;
    private boolean defaultField;
    /**
     * Stored as the caller's array without copying, so later edits to that array show here; null
     * until set.
     */
    private String[] options;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isDefaultField() {
        return defaultField;
    }

    public void setDefaultField(boolean defaultField) {
        this.defaultField = defaultField;
    }

    public String[] getOptions() {
        return options;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }
}
