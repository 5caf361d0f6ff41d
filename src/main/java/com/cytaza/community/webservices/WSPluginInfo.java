/*
 * Describes a plugin by name, description and version string for transfer as the JAXB type
 * PluginInfo; it holds no ID and compares by identity.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Describes an installed plugin.
 */
@XmlType(name = "PluginInfo")
public class WSPluginInfo {

    private String name;
    private String description;
    /**
     * Kept as free text; nothing here parses or compares versions.
     */
    private String version;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
