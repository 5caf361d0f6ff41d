/*
 * Covers an owner's avatar life cycle, then the global moderation and per-user limit settings,
 * which the finally block puts back to 10 and off for later tests.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.AvatarException;
import com.cytaza.community.webservices.AvatarService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAvatar;

import org.junit.Test;

public class AvatarServiceTest {

    @Test
    public void createsActivatesModeratesAndDeletesAvatars() throws Exception {
        AvatarService avatars = TestServer.client(AvatarService.class);
        // Creates a fresh user rather than reusing one, so counts below start from zero.
        long owner = TestServer.client(UserService.class).createUser("avatarAnn", "pw", "aa@example.com").getID();
        WSAvatar one = avatars.createAvatar(owner, "one.png", "image/png", new byte[] {1, 2, 3});
        WSAvatar two = avatars.createAvatar(owner, "two.png", "image/png", new byte[] {4, 5});
        assertArrayEquals(new byte[] {1, 2, 3}, avatars.getAvatar(one.getID()).getAttachment().getData());
        avatars.setActiveAvatar(owner, two.getID());
        assertEquals(two.getID(), avatars.getActiveAvatar(owner).getID());
        assertEquals(2, avatars.getAvatars(owner).size());
        avatars.deleteAvatar(one.getID());
        // Of the two avatars only the second remains, hence a count of 1.
        assertEquals(1, avatars.getAvatarCount(owner));
        assertThrows(AttachmentNotFoundException.class, () -> avatars.getAvatar(one.getID()));

        // These settings are global, so the try/finally restores them even when an assertion
        // fails.
        avatars.setMaxUserAvatars(2);
        avatars.setModerateUserAvatars(true);
        try {
            WSAvatar pending = avatars.createAvatar(owner, "p.png", "image/png", new byte[] {9});
            // With moderation on, the new avatar shows in both the moderation and the global
            // lists.
            assertTrue(avatars.getModerationAvatars().contains(pending) && avatars.getGlobalAvatars().contains(pending));
            assertEquals(avatars.getModerationAvatars().size(), avatars.getModerationAvatarCount());
            assertTrue(avatars.isModerateUserAvatars() && avatars.getMaxUserAvatars() == 2);
            // The owner now has two avatars and the maximum is 2, so a third is refused.
            assertThrows(AvatarException.class, () -> avatars.createAvatar(owner, "x.png", "image/png", new byte[] {1}));
        }
        finally {
            avatars.setMaxUserAvatars(10);
            avatars.setModerateUserAvatars(false);
        }
    }
}
