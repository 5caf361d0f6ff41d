/*
 * Carries one profile entry as a plain JAXB bean that pairs a field ID and a user ID with a string
 * value.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * The value one user gives to one profile field.
 */
@XmlType(name = "UserProfile")
public class WSUserProfile {

    private long fieldID;
    private long userID;
    /**
     * Held as text whatever the field's type; no parsing happens here.
     */
    private String value;

    public long getFieldID() {
        return fieldID;
    }

    public void setFieldID(long fieldID) {
        this.fieldID = fieldID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
