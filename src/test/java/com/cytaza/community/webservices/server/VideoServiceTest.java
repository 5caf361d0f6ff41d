/*
 * Stores videos in a social group owned by the administrator, then reads them back, pages through
 * the group's videos, updates one and deletes it. It also checks what happens with a deleted video
 * and with a group that does not exist.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;
import com.cytaza.community.webservices.*;

import org.junit.Test;

public class VideoServiceTest {

    @Test
    public void keepsVideosOfAContainer() throws Exception {
        VideoService videos = TestServer.client(VideoService.class);
        long admin = TestServer.client(UserService.class).getUserByUsername(TestServer.ADMIN).getID();
        long group = TestServer.client(SocialGroupService.class).createSocialGroup("vd_group", 0, null, admin, null).getID();
        WSVideo video = videos.createVideo(JiveConstants.SOCIAL_GROUP, group, admin, "vd_1", "b", 0, new byte[] {1, 2, 3});
        videos.createVideo(JiveConstants.SOCIAL_GROUP, group, admin, "vd_2", "b", 0, new byte[] {4});
        // The stored bytes must come back unchanged.
        assertArrayEquals(new byte[] {1, 2, 3}, videos.getVideo(video.getID()).getData());
        // With arguments 5 and 1, the first video listed is expected to be vd_2.
        assertEquals("vd_2", videos.getVideosForContainer(group, JiveConstants.SOCIAL_GROUP, 5, 1).get(0).getSubject());
        assertEquals(1, videos.getVideosForContainer(group, JiveConstants.SOCIAL_GROUP, 1, 0).size());

        videos.updateVideo(video.getID(), "vd_new", "c", 1);
        assertEquals(1, videos.getVideo(video.getID()).getCommentStatus());
        videos.deleteVideo(video.getID());
        // A deleted video reads back as null rather than throwing.
        assertNull(videos.getVideo(video.getID()));
        // Updating the deleted video is refused with RejectedException.
        assertThrows(RejectedException.class, () -> videos.updateVideo(video.getID(), "x", "x", 0));
        // There is no container with ID 987654, so creation fails.
        assertThrows(NotFoundException.class, () -> videos.createVideo(JiveConstants.SOCIAL_GROUP, 987654, admin, "x", "x", 0, new byte[] {1}));
    }
}
