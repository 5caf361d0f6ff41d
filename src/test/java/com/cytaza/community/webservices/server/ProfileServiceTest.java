/*
 * Stores profile values, an image and status updates for a new user through the profile web
 * service, using fields made by the profile field service. The status part checks the maximum
 * message length, the system property that switches status updates off, and deletion. The user
 * helper creates an account with a fixed password, and the group service test reuses it.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.ProfileFieldService;
import com.cytaza.community.webservices.ProfileService;
import com.cytaza.community.webservices.SystemPropertiesService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSUserProfile;

import java.util.List;

import org.junit.Test;

public class ProfileServiceTest {

    @Test
    public void keepsValuesImageAndStatus() throws Exception {
        var profiles = TestServer.client(ProfileService.class);
        var fields = TestServer.client(ProfileFieldService.class);
        long user = user("profile-ann");
        long title = fields.createProfileField(ProfileFieldServiceTest.field("profile-title")).getID();
        long team = fields.createProfileField(ProfileFieldServiceTest.field("profile-team")).getID();
        // setProfile stores a one-value list and addProfile appends to it, so the team value sits
        // at index 1.
        profiles.setProfile(user, List.of(value(title, "Boss")));
        profiles.addProfile(user, value(team, "Sales"));
        assertEquals("Sales", profiles.getProfile(user).get(1).getValue());
        // Passed a field ID, this removes the field itself along with the user's value for it.
        profiles.deleteProfileByID(title);
        assertNull(fields.getProfileField(title));
        assertEquals(1, profiles.getProfile(user).size());
        profiles.deleteProfileByUserID(user);
        // With every value gone, the service answers null rather than an empty list.
        assertNull(profiles.getProfile(user));
        profiles.setProfileImage(user, "image/png", new byte[] {1, 2});
        assertArrayEquals(new byte[] {1, 2}, profiles.getProfileImage(user));

        profiles.setCurrentStatus(user, "first");
        // A text of exactly the maximum length is accepted, while one character more is refused
        // below with UnauthorizedException.
        String max = "x".repeat(profiles.getStatusMessageMaxLength());
        var status = profiles.setCurrentStatus(user, max);
        assertEquals(max, profiles.getCurrentStatus(user).getStatusText());
        // Both updates made above count as today's, so the list holds two.
        assertEquals(2, profiles.getTodaysStatusUpdates(user).size());
        assertEquals(status, profiles.getRecentStatusUpdates().get(0));
        assertThrows(UnauthorizedException.class, () -> profiles.setCurrentStatus(user, max + "x"));
        var properties = TestServer.client(SystemPropertiesService.class);
        // While this property is false, even a short status is refused. Deleting the property
        // afterwards restores the default for later tests.
        properties.saveProperty(ProfileServiceImpl.STATUS_UPDATES_ENABLED, "false");
        assertThrows(UnauthorizedException.class, () -> profiles.setCurrentStatus(user, "off"));
        properties.deleteProperty(ProfileServiceImpl.STATUS_UPDATES_ENABLED);
        profiles.deleteUserStatus(user);
        assertNull(profiles.getCurrentStatus(user));
        // After deleteUserStatus, the ID of the earlier status no longer resolves.
        assertThrows(NotFoundException.class, () -> profiles.getUserStatus(status.getID()));
    }

    static long user(String name) throws Exception {
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }

    private static WSUserProfile value(long fieldID, String value) {
        WSUserProfile profile = new WSUserProfile();
        profile.setFieldID(fieldID);
        profile.setValue(value);
        return profile;
    }
}
