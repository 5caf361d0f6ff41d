/*
 * Pairs a name with an int mask for transfer as the JAXB type EntitlementMask; it has no ID and no
 * equals, so instances compare by identity.
 */
package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * An entitlement mask value and its name.
 */
@XmlType(name = "EntitlementMask")
public class WSEntitlementMask {

    private String name;
    private int mask;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }
}
