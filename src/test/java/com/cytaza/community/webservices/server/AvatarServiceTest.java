package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.AvatarException;
import com.cytaza.community.webservices.AvatarService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAvatar;

import org.junit.Test;

public class AvatarServiceTest {

    private final AvatarService avatars;

    public AvatarServiceTest() throws Exception {
        avatars = TestServer.client(AvatarService.class);
    }

    @Test
    public void createsActivatesListsAndDeletesAvatars() throws Exception {
        long owner = user("avatarAnn");
        WSAvatar one = avatars.createAvatar(owner, "one.png", "image/png", new byte[] {1, 2, 3});
        WSAvatar two = avatars.createAvatar(owner, "two.png", "image/png", new byte[] {4, 5});
        assertArrayEquals(new byte[] {1, 2, 3}, avatars.getAvatar(one.getID()).getAttachment().getData());
        avatars.setActiveAvatar(owner, two.getID());
        assertEquals(two.getID(), avatars.getActiveAvatar(owner).getID());
        assertEquals(2, avatars.getAvatars(owner).size());
        avatars.deleteAvatar(one.getID());
        assertEquals(1, avatars.getAvatarCount(owner));
        try {
            avatars.getAvatar(one.getID());
            fail();
        }
        catch (AttachmentNotFoundException expected) {
        }
        String xml = TestServer.read(TestServer.http("GET", "/rest/AvatarService/avatarByID/" + two.getID(), TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<name>two.png</name>"));
    }

    @Test
    public void settingsLimitsAndModeration() throws Exception {
        avatars.setMaxAllowableHeight(64);
        avatars.setMaxAllowableWidth(32);
        avatars.setAllowImageResize(false);
        assertEquals(64, avatars.getMaxAllowableHeight());
        assertEquals(32, avatars.getMaxAllowableWidth());
        assertFalse(avatars.isAllowImageResize());
        long owner = user("avatarBen");
        avatars.setMaxUserAvatars(1);
        avatars.setModerateUserAvatars(true);
        try {
            WSAvatar pending = avatars.createAvatar(owner, "p.png", "image/png", new byte[] {9});
            assertTrue(avatars.getModerationAvatars().contains(pending));
            assertEquals(avatars.getModerationAvatars().size(), avatars.getModerationAvatarCount());
            assertTrue(avatars.getGlobalAvatars().contains(pending));
            create(owner);
            avatars.setMaxUserAvatars(5);
            avatars.setUserAvatarsEnabled(false);
            assertFalse(avatars.isUserAvatarsEnabled());
            create(owner);
        }
        finally {
            avatars.setMaxUserAvatars(10);
            avatars.setModerateUserAvatars(false);
            avatars.setUserAvatarsEnabled(true);
            avatars.setAllowImageResize(true);
        }
    }

    private void create(long owner) throws Exception {
        try {
            avatars.createAvatar(owner, "x.png", "image/png", new byte[] {1});
            fail();
        }
        catch (AvatarException expected) {
        }
    }

    private static long user(String name) throws Exception {
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }
}
