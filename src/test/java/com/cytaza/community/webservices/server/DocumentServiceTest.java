/*
 * Tests the document service against the shared test server. It covers writing and reading text
 * and binary documents, attachments, images, properties, authors and moves. It also covers version
 * numbers across updates, the errors for a reused document ID, publishing held for an approver,
 * and filtering and ranking by community, author, state and language. Each test uses its own fixed
 * community names and document IDs, since a document ID can't be reused.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.DocumentAlreadyExistsException;
import com.cytaza.community.DocumentObjectNotFoundException;
import com.cytaza.community.DuplicateIDException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.DocumentService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSDocument;
import com.cytaza.community.webservices.WSDocumentResultFilter;
import com.cytaza.community.webservices.WSDocumentVersion;

import java.util.List;

import org.junit.Test;

public class DocumentServiceTest {

    private final DocumentService docs;
    private final long admin;

    /**
     * The admin's user ID is looked up once per test instance and used as the author of most
     * documents.
     */
    public DocumentServiceTest() throws Exception {
        docs = TestServer.client(DocumentService.class);
        admin = TestServer.client(UserService.class).getUserByUsername(TestServer.ADMIN).getID();
    }

    @Test
    public void writesAndReadsDocuments() throws Exception {
        long place = community("ds-place");
        // createDocument leaves a document incomplete, while the publish calls below make it
        // published at once.
        WSDocument draft = docs.createDocument(place, admin, 1, "ds-draft", "Draft", "draft body");
        assertEquals(WSDocumentVersion.INCOMPLETE, draft.getVersion().getDocumentState());
        WSDocument doc = docs.publishDocumentInContainer(JiveConstants.COMMUNITY, place, admin, 1, "ds-doc", "Hello", "body");
        assertEquals(WSDocumentVersion.PUBLISHED, docs.getDocumentByInternalDocID(doc.getID()).getVersion().getDocumentState());
        assertEquals("Hello", docs.getDocumentByDocumentID("ds-doc").getSubject());
        byte[] bytes = {1, 2, 3};
        docs.publishBinaryDocument(place, admin, 1, "ds-bin", "Bin", "a.bin", "application/x-test", bytes);
        assertArrayEquals(bytes, docs.getBinaryDocumentContent("ds-bin").getData());
        assertEquals("application/x-test", docs.getBinaryDocumentContent("ds-bin").getContentType());
        // The count of three takes in the draft, the published document and the binary one, so
        // drafts are listed too.
        assertEquals(3, docs.getDocumentsByCommunity(place).size());

        docs.uploadAttachmentToDocumentByDocumentID("ds-doc", "a.txt", "text/plain", bytes);
        long attachment = docs.uploadAttachmentToDocumentByInternalDocID(doc.getID(), "b.txt", "text/plain", bytes).getID();
        docs.addImageToDocumentByDocumentID("ds-doc", "i.png", "image/png", bytes);
        // Both uploads count as attachments, whether by document ID or by internal ID, but the
        // image does not.
        assertEquals(2, docs.getAttachmentCountByDocumentID("ds-doc"));
        assertEquals(1, docs.getImagesByInternalDocID(doc.getID()).size());
        docs.removeAttachment(attachment);
        // With b.txt removed, a.txt is the only attachment left.
        assertEquals("a.txt", docs.getAttachmentsByInternalDocID(doc.getID()).get(0).getName());

        docs.setDocumentProperty("color", "red", doc.getID());
        assertEquals("red", docs.getDocumentProperty("color", doc.getID()));
        long ann = user("ds-ann");
        docs.addAuthor(doc.getID(), ann);
        // The creator, admin, is already an author, so adding Ann makes two; removing admin leaves
        // Ann alone.
        assertEquals(2, docs.getAuthors(doc.getID()).size());
        docs.removeAuthor(doc.getID(), admin);
        assertEquals("ds-ann", docs.getAuthors(doc.getID()).get(0).getUsername());

        long other = community("ds-other");
        docs.moveDocument(doc.getID(), other);
        assertEquals(other, docs.getDocumentsByCommunity(other).get(0).getContainerID());
        String xml = TestServer.read(TestServer.http("GET", "/rest/DocumentService/documents/ds-doc", TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<subject>Hello</subject>"));
        docs.deleteDocument(doc.getID());
        // A community left without documents gives null, not an empty list.
        assertNull(docs.getDocumentsByCommunity(other));
        // The switch takes no document, so comments are turned back on at the end for the other
        // tests on the shared server.
        docs.setCommentsEnabled(false);
        assertFalse(docs.isCommentsEnabled());
        docs.setCommentsEnabled(true);
    }

    @Test
    public void updatesMakeVersionsAndIDsStayUnique() throws Exception {
        long place = community("ds-versions");
        // Created as version 1, and each update below adds a version: Two is version 2, and Three,
        // set to published in the same update, is version 3.
        WSDocument doc = docs.createDocument(place, admin, 1, "ds-v", "One", "one");
        doc.setSubject("Two");
        docs.updateDocument(doc);
        doc.setSubject("Three");
        doc.getVersion().setDocumentState(WSDocumentVersion.PUBLISHED);
        docs.updateDocument(doc);
        assertEquals("One", docs.getDocumentByDocumentIDAndVersion("ds-v", 1).getSubject());
        assertEquals("Two", docs.getDocumentByInternalDocIDAndVersion(doc.getID(), 2).getSubject());
        WSDocument current = docs.getDocumentByDocumentID("ds-v");
        assertEquals(3, current.getVersion().getVersionNumber());
        assertEquals(WSDocumentVersion.PUBLISHED, current.getVersion().getDocumentState());
        try {
            // There is no fourth version, so this lookup must fail.
            docs.getDocumentByInternalDocIDAndVersion(doc.getID(), 4);
            fail();
        }
        catch (DocumentObjectNotFoundException expected) {
        }
        try {
            // The same clash on a document ID gives DuplicateIDException here but
            // DocumentAlreadyExistsException from the binary create below.
            docs.createDocument(place, admin, 1, "ds-v", "Again", "again");
            fail();
        }
        catch (DuplicateIDException expected) {
        }
        try {
            docs.createBinaryDocument(place, admin, 1, "ds-v", "Again", "a", "text/plain", new byte[1]);
            fail();
        }
        catch (DocumentAlreadyExistsException expected) {
        }
        try {
            docs.getDocumentByDocumentID("ds-missing");
            fail();
        }
        catch (DocumentObjectNotFoundException expected) {
        }
    }

    @Test
    public void publishingWaitsForAnApprover() throws Exception {
        long place = community("ds-approved");
        long approver = user("ds-approver");
        // An approver on the community holds new publishes in that community for approval.
        docs.addDocumentApproverOnCommunity(place, approver);
        assertEquals("ds-approver", docs.getDocumentApproversOnCommunity(place).get(0).getUsername());
        WSDocument doc = docs.publishDocument(place, admin, 1, "ds-pending", "Pending", "body");
        assertEquals(WSDocumentVersion.PENDING_APPROVAL, doc.getVersion().getDocumentState());
        // The pending document shows up in the approver's queue, and its first approval entry is
        // not yet approved.
        assertEquals(doc.getID(), docs.getUserApprovalDocuments(approver).get(0).getID());
        assertFalse(docs.getApprovalStatusForDocument(doc.getID()).get(0).isApproved());
        long second = user("ds-second");
        docs.addDocumentApproverOnDocument(doc.getID(), second);
        // The document's own approver list holds only the approver added on the document, not the
        // community's approver.
        assertEquals(1, docs.getDocumentApproversOnDocument(doc.getID()).size());

        // Updating as the approver with the published state approves the document and publishes
        // it.
        doc.setUserID(approver);
        doc.getVersion().setDocumentState(WSDocumentVersion.PUBLISHED);
        docs.updateDocument(doc);
        assertEquals(WSDocumentVersion.PUBLISHED, docs.getDocumentByDocumentID("ds-pending").getVersion().getDocumentState());
        assertTrue(docs.getApprovalStatusForDocument(doc.getID()).get(1).isApproved());
        // The approver's queue is empty once the document is approved, and empty reads back as
        // null.
        assertNull(docs.getUserApprovalDocuments(approver));
    }

    @Test
    public void filtersAndRanksDocuments() throws Exception {
        // top holds F1 and F4 as published and F3 as a draft; F2 is published in sub, which sits
        // below top. Ann wrote F2 and F3.
        long top = community("ds-top");
        long sub = TestServer.client(CommunityService.class).createCommunity("ds-sub", "Sub", "", top).getID();
        long ann = user("ds-filter-ann");
        docs.publishDocument(top, admin, 1, "ds-f1", "F1", "body");
        WSDocument second = docs.publishDocument(sub, ann, 1, "ds-f2", "F2", "body");
        docs.createDocument(top, ann, 1, "ds-f3", "F3", "body");
        docs.publishDocument(top, admin, 1, "ds-f4", "F4", "body");
        // Reads ds-f4 once before the ranking checks, which expect ds-f4 first.
        docs.getDocumentByDocumentID("ds-f4");

        WSDocumentResultFilter filter = WSDocumentResultFilter.createDefaultFilter();
        // The default filter is not recursive and leaves out the draft, so only F1 and F4 match;
        // going recursive adds F2.
        assertEquals(2, docs.getDocumentsByCommunityAndFilter(top, filter).size());
        filter.setRecursive(true);
        assertEquals(3, docs.getDocumentsByCommunityAndFilter(top, filter).size());
        filter.setUserID(ann);
        // Of Ann's documents only F2 passes the default states, since F3 is a draft.
        assertEquals("ds-f2", docs.getDocumentsByCommunityAndFilter(top, filter).get(0).getDocumentID());
        filter.setDocumentStates(null);
        filter.setStartIndex(1);
        // Clearing the states lets F3 in, so Ann has F2 and F3, and starting at index 1 skips one
        // of them.
        assertEquals(1, docs.getDocumentsByCommunityAndFilter(top, filter).size());

        assertEquals("ds-f4", docs.getPopularDocumentsByCommunity(top).get(0).getDocumentID());
        assertEquals(2, docs.getPopularDocumentsByCommunity(top).size());
        second.setLanguage("ds-lang");
        second.setUserID(admin);
        // The update is made with the admin's user ID, yet Ann's filter still finds one result
        // past index 1, and F2 then ranks first for its new language.
        docs.updateDocument(second);
        assertEquals(1, docs.getDocumentsByCommunityAndFilter(top, filter).size());
        assertEquals(second.getID(), docs.getPopularDocumentsByLanguage(List.of("ds-lang")).get(0).getID());
    }

    /**
     * Community names here are fixed, so each may be used only once on the server; parent 0 makes
     * the community top-level.
     */
    private static long community(String name) throws Exception {
        return TestServer.client(CommunityService.class).createCommunity(name, name, "", 0).getID();
    }

    /**
     * Usernames here are fixed as well, and every user gets the password "pw".
     */
    private static long user(String name) throws Exception {
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }
}
