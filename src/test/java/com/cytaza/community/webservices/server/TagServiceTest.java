/*
 * Creates a tag, attaches tags to a thread's root message and to a document, then removes them,
 * checking lookups by name, by ID and by tagged object at each step.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.DOCUMENT;
import static com.cytaza.community.JiveConstants.MESSAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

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

        long community = Content.community().getID();
        WSJiveObject message = new WSJiveObject();
        message.setObjectType(MESSAGE);
        // Tagging a message needs its type and ID; the ID here is the root message of a newly
        // created thread.
        message.setID(Content.thread(community, "Tagged", "body").getRootMessageID());
        WSJiveObject doc = Content.document(community, "Tagged", "body");
        String blue = Content.unique("blue");
        tags.addTag(red.getName(), message);
        tags.addTag(blue, message);
        tags.addTag(blue, doc);
        List<WSContentTag> onMessage = tags.getTags(MESSAGE, message.getID());
        // Tags on the message are expected back in the order they were added: red first, then
        // blue.
        assertEquals(List.of(red.getName(), blue), List.of(onMessage.get(0).getName(), onMessage.get(1).getName()));
        assertEquals(blue, tags.getTags(DOCUMENT, doc.getID()).get(0).getName());

        tags.removeTag(red.getName(), MESSAGE, message.getID());
        assertEquals(1, tags.getTags(MESSAGE, message.getID()).size());
        tags.removeAllTags(MESSAGE, message.getID());
        // Once every tag is removed, the lookup returns null rather than an empty list.
        assertNull(tags.getTags(MESSAGE, message.getID()));
        // Removing the message's tags leaves the document's blue tag in place.
        assertEquals(1, tags.getTags(DOCUMENT, doc.getID()).size());
        try {
            tags.getTagByName("tag-nobody-made");
            fail();
        }
        catch (TagObjectNotFoundException expected) {
        }
    }
}
