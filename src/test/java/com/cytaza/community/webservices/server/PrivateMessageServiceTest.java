/*
 * Exchanges private messages between two new users through the private message web service. A
 * draft is saved, sent twice, read, filed into a new folder and deleted. Message counts and unread
 * counts are checked after each step.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.webservices.WSPrivateMessageFolder.*;
import static org.junit.Assert.*;

import com.cytaza.community.PrivateMessageFolderNotFoundException;
import com.cytaza.community.PrivateMessageNotFoundException;
import com.cytaza.community.webservices.*;

import org.junit.Test;

public class PrivateMessageServiceTest {

    @Test
    public void sendsMessagesAndCountsUnreadOnes() throws Exception {
        PrivateMessageService messages = TestServer.client(PrivateMessageService.class);
        UserService users = TestServer.client(UserService.class);
        long ann = users.createUser("pm_ann", "pw", "pm_ann@example.com").getID();
        long ben = users.createUser("pm_ben", "pw", "pm_ben@example.com").getID();
        WSPrivateMessage message = messages.createMessage(ann);
        message.setSubject("pm_hi");
        messages.saveMessageAsDraft(message);
        // The message appears in ann's drafts folder once saveMessageAsDraft has been called.
        WSPrivateMessage draft = messages.getMessages(ann, DRAFTS_FOLDER_ID)[0];
        assertEquals("pm_hi", draft.getSubject());
        messages.sendMessage(draft, ben, true);
        messages.sendMessage(message, ben, false);
        // After both sends the drafts folder is empty and ann holds one message, while ben's inbox
        // receives two.
        assertNull(messages.getMessages(ann, DRAFTS_FOLDER_ID));
        assertEquals(1, messages.getMessageCount(ann));
        WSPrivateMessage[] inbox = messages.getMessages(ben, INBOX_FOLDER_ID);
        assertEquals(2, inbox.length);
        assertEquals(2, messages.getUnreadMessageCountForFolder(ben, INBOX_FOLDER_ID));
        // Fetching a single message marks it read, which lowers ben's unread count from 2 to 1.
        assertTrue(messages.getMessage(inbox[0].getID()).isRead());
        assertEquals(1, messages.getUnreadMessageCount(ben));
        assertEquals(0, messages.getUnreadMessageCount(ann));

        WSPrivateMessageFolder saved = messages.createFolder(ben, "pm_saved");
        // Folder IDs are long on the wrapper but int in these service calls, hence the casts.
        messages.moveMessage(ben, inbox[1].getID(), (int) saved.getID());
        assertEquals("pm_saved", messages.getFolders(ben)[0].getName());
        assertEquals(1, messages.getFolder(ben, (int) saved.getID()).getUnreadMessageCount());
        messages.deleteFolder(ben, (int) saved.getID());
        // Deleting the folder puts its message back in the inbox, which again holds 2.
        assertEquals(2, messages.getMessageCountForFolder(ben, INBOX_FOLDER_ID));
        messages.deleteMessage(ben, inbox[0].getID());
        // Deleting one of ben's two messages leaves him with 1.
        assertEquals(1, messages.getMessageCount(ben));
        assertThrows(PrivateMessageNotFoundException.class, () -> messages.getMessage(inbox[0].getID()));
        assertThrows(PrivateMessageFolderNotFoundException.class, () -> messages.getFolder(ben, (int) saved.getID()));
    }
}
