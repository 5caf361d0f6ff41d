package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * An image attached to a piece of content.
 */
@XmlType(name = "Image")
public class WSImage extends WSAttachment {
}
