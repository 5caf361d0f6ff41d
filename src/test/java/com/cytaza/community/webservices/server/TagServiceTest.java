package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.TagObjectNotFoundException;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.WSContentTag;
import com.cytaza.community.webservices.WSJiveObject;

import java.util.List;

import org.junit.Test;

public class TagServiceTest {

    @Test
    public void tagsObjects() throws Exception {
        TagService tags = TestServer.client(TagService.class);
        WSContentTag red = tags.createTag(Content.unique("red"));
        assertEquals(red.getID(), tags.getTagByName(red.getName()).getID());
        assertEquals(red.getName(), tags.getTagByID(red.getID()).getName());
        assertEquals(red.getID(), tags.createTag(red.getName()).getID());

        WSJiveObject message = object(JiveConstants.MESSAGE, Content.thread(Content.community("tag").getID(), "Tagged", "body").getRootMessageID());
        WSJiveObject user = object(JiveConstants.USER, Content.user("tag"));
        String blue = Content.unique("blue");
        tags.addTag(red.getName(), message);
        tags.addTag(blue, message);
        tags.addTag(blue, user);
        List<WSContentTag> onMessage = tags.getTags(JiveConstants.MESSAGE, message.getID());
        assertEquals(List.of(red.getName(), blue), List.of(onMessage.get(0).getName(), onMessage.get(1).getName()));
        assertEquals(blue, tags.getTags(JiveConstants.USER, user.getID()).get(0).getName());

        tags.removeTag(red.getName(), JiveConstants.MESSAGE, message.getID());
        assertEquals(1, tags.getTags(JiveConstants.MESSAGE, message.getID()).size());
        tags.removeAllTags(JiveConstants.MESSAGE, message.getID());
        assertNull(tags.getTags(JiveConstants.MESSAGE, message.getID()));
        assertEquals(1, tags.getTags(JiveConstants.USER, user.getID()).size());
    }

    @Test
    public void unknownTagIsNotFound() throws Exception {
        TagService tags = TestServer.client(TagService.class);
        try {
            tags.getTagByName("tag-nobody-made");
            fail();
        }
        catch (TagObjectNotFoundException expected) {
        }
        try {
            tags.getTagByID(987654);
            fail();
        }
        catch (TagObjectNotFoundException expected) {
        }
    }

    private static WSJiveObject object(int objectType, long objectID) {
        WSJiveObject object = new WSJiveObject();
        object.setObjectType(objectType);
        object.setID(objectID);
        return object;
    }
}
