/*
 * Keeps profile fields in a list whose order is their display order, with each field's index kept
 * equal to its list position. Creating appends with the next ID and the list size as index, while
 * deleting and moving rearrange the list and then renumber rewrites every index. Lookups scan the
 * list by ID and return null when absent, and edits of unknown IDs do nothing.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.webservices.ProfileFieldService;
import com.cytaza.community.webservices.WSProfileField;
import com.cytaza.util.AlreadyExistsException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Keeps the profile fields in memory in display order; a field's index is its position.
 */
public class ProfileFieldServiceImpl implements ProfileFieldService {

    private final List<WSProfileField> fields = new ArrayList<WSProfileField>();
    private long lastID;

    public synchronized WSProfileField createProfileField(WSProfileField field) throws AlreadyExistsException {
        for (WSProfileField other : fields) {
            // Names compare with Objects.equals, so two null names also count as a clash.
            if (Objects.equals(other.getName(), field.getName())) {
                throw new AlreadyExistsException("A profile field named " + field.getName() + " already exists");
            }
        }
        field.setID(++lastID);
        field.setObjectType(JiveConstants.PROFILE_FIELD);
        // Appending at the list size keeps index equal to position without renumbering.
        field.setIndex(fields.size());
        fields.add(field);
        return field;
    }

    public synchronized WSProfileField getProfileField(long fieldID) {
        for (WSProfileField field : fields) {
            if (field.getID() == fieldID) {
                return field;
            }
        }
        return null;
    }

    public synchronized void editProfileField(WSProfileField field) {
        WSProfileField stored = getProfileField(field.getID());
        if (stored != null) {
            stored.setName(field.getName());
            stored.setDefaultField(field.isDefaultField());
        }
    }

    public synchronized void editProfileFieldOptions(WSProfileField field) {
        WSProfileField stored = getProfileField(field.getID());
        if (stored != null) {
            stored.setOptions(field.getOptions());
        }
    }

    public synchronized void deleteProfileField(long fieldID) {
        // An unknown ID gives null, and removing null leaves the list as it was.
        fields.remove(getProfileField(fieldID));
        renumber();
    }

    public synchronized WSProfileField[] getProfileFields() {
        return fields.toArray(new WSProfileField[0]);
    }

    public synchronized void setIndex(long fieldID, int newIndex) {
        WSProfileField field = getProfileField(fieldID);
        if (field != null) {
            fields.remove(field);
            // newIndex is clamped to 0 through the size after removal. Example: with 5 fields,
            // moving one to 10 puts it at 4, the end; moving it to -3 puts it at 0.
            fields.add(Math.min(Math.max(newIndex, 0), fields.size()), field);
            renumber();
        }
    }

    /**
     * Returns the fields marked as default fields, in index order.
     */
    public synchronized WSProfileField[] getDefaultFields() {
        List<WSProfileField> result = new ArrayList<WSProfileField>();
        for (WSProfileField field : fields) {
            if (field.isDefaultField()) {
                result.add(field);
            }
        }
        return result.toArray(new WSProfileField[0]);
    }

    private void renumber() {
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).setIndex(i);
        }
    }
}
