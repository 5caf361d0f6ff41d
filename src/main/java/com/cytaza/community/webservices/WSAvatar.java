/*
 * Carries an avatar's data between the web services and their clients, bound by JAXB to the XML
 * type and root element named Avatar. It holds the attached file, a string property map and the
 * owning user, each stored and returned through plain accessors.
 */
package com.cytaza.community.webservices;

import com.cytaza.community.AttachmentNotFoundException;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Avatar")
@XmlRootElement(name="Avatar")
public class WSAvatar extends WSJiveObject {

    private WSAttachment attachment;
    private HashMap<String, String> properties;
    private WSUser owner;

    public WSAvatar() { }

    public WSAttachment getAttachment() throws AttachmentNotFoundException {
        return attachment;
    }

    public void setAttachment(WSAttachment attachment) {
        this.attachment = attachment;
    }

    public WSUser getOwner() {
        return owner;
    }

    public void setOwner(WSUser owner) {
        this.owner = owner;
    }

    /**
     * Returns the stored map itself, which is null until setProperties runs; changes made through
     * it alter this avatar.
     */
    public HashMap<String, String> getProperties() {
        return properties;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
