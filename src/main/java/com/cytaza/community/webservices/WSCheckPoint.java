/*
 * Carries a project milestone's name, description and due date as a JAXB bean with the XML type
 * name CheckPoint, one getter and setter per field.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * A named milestone of a project with its due date.
 */
@XmlType(name = "CheckPoint")
public class WSCheckPoint {

    private String name;
    private String description;
    /**
     * Stored by reference, so a caller who changes the Date after setting it changes this bean
     * too; null until set.
     */
    private Date dueDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }
}
