/*
 * Stores attachments and images in memory for one parent object type, keyed by IDs from a counter
 * of its own. add builds and stores a record, list and removeAll select by parent ID, and remove
 * drops one record by its ID. Each method locks the instance, so the map and the counter change
 * together.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps in memory the attachments and images of one service's content, of one parent object type.
 */
class Attachments {

    private final Map<Long, WSAttachment> attachments = new LinkedHashMap<Long, WSAttachment>();
    private final int parentObjectType;
    private long lastID;

    Attachments(int parentObjectType) {
        this.parentObjectType = parentObjectType;
    }

    synchronized WSAttachment add(long parentObjectID, String name, String contentType, byte[] data, boolean image) {
        WSAttachment attachment = image ? new WSImage() : new WSAttachment();
        // IDs start at 1 and only grow, but each instance counts alone, so two instances can hand
        // out the same ID.
        attachment.setID(++lastID);
        attachment.setObjectType(image ? JiveConstants.IMAGE : JiveConstants.ATTACHMENT);
        attachment.setName(name);
        attachment.setContentType(contentType);
        attachment.setData(data);
        // Null data is stored as is and gives size 0 rather than failing.
        attachment.setSize(data == null ? 0 : data.length);
        attachment.setCreationDate(new Date());
        attachment.setParentObjectID(parentObjectID);
        attachment.setParentObjectType(parentObjectType);
        attachments.put(attachment.getID(), attachment);
        return attachment;
    }

    /**
     * Returns the parent's attachments of exactly the given class: WSAttachment or WSImage.
     */
    synchronized <T extends WSAttachment> List<T> list(long parentObjectID, Class<T> type) {
        List<T> result = new ArrayList<T>();
        for (WSAttachment attachment : attachments.values()) {
            // Comparing classes exactly, not with instanceof, keeps images out of a
            // WSAttachment.class listing even though WSImage is a WSAttachment.
            if (attachment.getParentObjectID() == parentObjectID && attachment.getClass() == type) {
                result.add(type.cast(attachment));
            }
        }
        return result;
    }

    synchronized void remove(long attachmentID) throws AttachmentNotFoundException {
        // The lookup ignores the parent, so any stored ID is removed whatever it belongs to.
        if (attachments.remove(attachmentID) == null) {
            throw new AttachmentNotFoundException("No attachment with ID " + attachmentID);
        }
    }

    synchronized void removeAll(long parentObjectID) {
        // removeIf on the values view deletes the matching entries from the map itself; a parent
        // with no attachments is a no-op.
        attachments.values().removeIf(attachment -> attachment.getParentObjectID() == parentObjectID);
    }
}
