/*
 * Creates, reorders, edits and deletes profile fields through the profile field web service. It
 * checks default-field listing, option edits and the rule against duplicate names. The static
 * field helper builds a field that has only a name, and the profile service test reuses it.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.community.webservices.ProfileFieldService;
import com.cytaza.community.webservices.WSProfileField;
import com.cytaza.util.AlreadyExistsException;

import java.util.List;

import org.junit.Test;

public class ProfileFieldServiceTest {

    @Test
    public void editsAndOrdersFields() throws Exception {
        var fields = TestServer.client(ProfileFieldService.class);
        WSProfileField a = fields.createProfileField(field("field-a"));
        WSProfileField b = field("field-b");
        b.setDefaultField(true);
        b = fields.createProfileField(b);
        fields.setIndex(b.getID(), 0);
        // Moving b to index 0 puts it ahead of a; the comparison relies on WSProfileField
        // equality.
        assertEquals(b, fields.getProfileFields()[0]);
        var defaults = List.of(fields.getDefaultFields());
        assertTrue(defaults.contains(b) && !defaults.contains(a));

        b.setName("field-b2");
        b.setOptions(new String[] {"x", "y"});
        fields.editProfileField(b);
        // Name and options are saved by separate calls, and the check below needs both.
        fields.editProfileFieldOptions(b);
        assertEquals("field-b2", fields.getProfileField(b.getID()).getName());
        assertArrayEquals(b.getOptions(), fields.getProfileField(b.getID()).getOptions());
        fields.deleteProfileField(a.getID());
        // A deleted field is answered with null rather than an exception.
        assertNull(fields.getProfileField(a.getID()));
        assertThrows(AlreadyExistsException.class, () -> fields.createProfileField(field("field-b2")));
        // A field without a name is accepted, and a normally named field can still be created
        // after it.
        fields.createProfileField(new WSProfileField());
        assertEquals("field-c", fields.createProfileField(field("field-c")).getName());
    }

    static WSProfileField field(String name) {
        WSProfileField field = new WSProfileField();
        field.setName(name);
        return field;
    }
}
