/*
 * Carries one user's account data as a JAXB bean that also implements the User interface of the
 * base package. The identity fields, the visibility flags, the two timestamps and an array of
 * extra properties each sit in a field with a plain getter and setter. No setter validates or
 * transforms its input.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.User;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * A user of the community. The password is only sent when a user is created or changed.
 */
@XmlType(name = "User")
public class WSUser extends WSJiveObject implements User {

    private String username;
    private String name;
    private String email;
    private String password;
    /**
     * Enabled and the two visibility flags start as false in a new instance, since nothing here
     * sets them.
     */
    private boolean enabled;
    private boolean nameVisible;
    private boolean emailVisible;
    private Date creationDate;
    private Date modificationDate;
    /**
     * The array reference is stored and returned as is, so null and an empty array stay distinct,
     * and edits to the caller's array show through the getter.
     */
    private WSProperty[] properties;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isNameVisible() {
        return nameVisible;
    }

    public void setNameVisible(boolean nameVisible) {
        this.nameVisible = nameVisible;
    }

    public boolean isEmailVisible() {
        return emailVisible;
    }

    public void setEmailVisible(boolean emailVisible) {
        this.emailVisible = emailVisible;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getModificationDate() {
        return modificationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }

    public WSProperty[] getProperties() {
        return properties;
    }

    public void setProperties(WSProperty[] properties) {
        this.properties = properties;
    }
}
