/*
 * Stores documents as per-document version lists keyed by an internal ID, with side maps for
 * binary content, properties, community approvers and read counts, plus an Attachments helper for
 * attachments and images. Every create and publish variant funnels into add, which validates
 * input, checks the container and user via JiveObjectLookup, rejects a document ID already in use
 * and stores version 1; updateDocument appends later versions. Most reads resolve the current
 * version through document or find, and list queries go through select or popular. Mutating
 * methods make their calls into other services before taking the instance lock.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.BinaryBodyException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.DocumentAlreadyExistsException;
import com.cytaza.community.DocumentObjectNotFoundException;
import com.cytaza.community.DuplicateIDException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.DocumentService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSApprovalStatus;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSBinaryBody;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSDocument;
import com.cytaza.community.webservices.WSDocumentResultFilter;
import com.cytaza.community.webservices.WSDocumentVersion;
import com.cytaza.community.webservices.WSImage;
import com.cytaza.community.webservices.WSProperty;
import com.cytaza.community.webservices.WSUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps the documents in memory, each as its list of versions (the last is the current one).
 * Publishing asks for approval while the document or its community has approvers and the
 * modifier is not one of them. Popularity is the number of reads of the current version.
 */
public class DocumentServiceImpl implements DocumentService, JiveObjectLookup.Owner {

    /**
     * Both flags read as enabled unless the stored value is exactly "false", so an unset property
     * counts as enabled.
     */
    private static final String COMMENTS_ENABLED = "documents.comments.enabled";
    private static final String TRACKBACKS_ENABLED = "documents.trackbacks.enabled";

    /**
     * Internal ID to versions, oldest first; the list's last entry is the current version, which
     * find, select and document return.
     */
    private final Map<Long, List<WSDocument>> documents = new LinkedHashMap<Long, List<WSDocument>>();
    /**
     * Binary content per internal ID, set only at creation; updateDocument adds versions without
     * touching it.
     */
    private final Map<Long, WSBinaryBody> binaryBodies = new HashMap<Long, WSBinaryBody>();
    /**
     * Internal ID to properties, created empty with each document and removed with it.
     */
    private final Map<Long, Map<String, String>> properties = new HashMap<Long, Map<String, String>>();
    /**
     * Community ID to approver user IDs in the order added; they apply to every document whose
     * container is that community.
     */
    private final Map<Long, Set<Long>> communityApprovers = new HashMap<Long, Set<Long>>();
    /**
     * Read count per internal ID, raised only by the two current-version getters through viewed;
     * the versioned getters do not count.
     */
    private final Map<Long, Integer> views = new HashMap<Long, Integer>();
    /**
     * Attachments and images of all documents share this one helper, keyed by internal ID.
     */
    private final Attachments attachments = new Attachments(JiveConstants.DOCUMENT);
    /**
     * Shared counter for internal IDs; the first document gets 1.
     */
    private long lastID;
    private UserService userService;
    private CommunityService communityService;
    private JiveObjectLookup jiveObjectLookup;
    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setCommunityService(CommunityService communityService) {
        this.communityService = communityService;
    }

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public WSDocument createDocument(long communityID, long userID, long documentTypeID, String documentID, String title, String body)
            throws DuplicateIDException, NotFoundException, UserNotFoundException, DocumentAlreadyExistsException {
        // Only this variant checks the user through UserService first; every variant also looks
        // the user up in add.
        userService.getUser(userID);
        // Create variants pass publish false, so version 1 starts INCOMPLETE; text variants pass
        // no binary body.
        return add(JiveConstants.COMMUNITY, communityID, userID, documentTypeID, documentID, title, body, null, false);
    }

    /**
     * Container variants accept any container type that container allows; the community variants
     * fix it to COMMUNITY.
     */
    public WSDocument createDocumentInContainer(int containerType, long containerID, long userID, long documentTypeID,
            String documentID, String title, String body) throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException {
        return add(containerType, containerID, userID, documentTypeID, documentID, title, body, null, false);
    }

    public WSDocument publishDocument(long communityID, long userID, long documentTypeID, String documentID, String title, String body)
            throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException {
        // Publish variants request PUBLISHED, which state may turn into PENDING_APPROVAL.
        return add(JiveConstants.COMMUNITY, communityID, userID, documentTypeID, documentID, title, body, null, true);
    }

    public WSDocument publishDocumentInContainer(int containerType, long containerID, long userID, long documentTypeID,
            String documentID, String title, String body) throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException {
        return add(containerType, containerID, userID, documentTypeID, documentID, title, body, null, true);
    }

    public WSDocument createBinaryDocument(long communityID, long userID, long documentTypeID, String documentID, String title,
            String filename, String contentType, byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, DocumentAlreadyExistsException {
        // binary runs before add, so a null source fails with BinaryBodyException before any
        // lookup.
        return add(JiveConstants.COMMUNITY, communityID, userID, documentTypeID, documentID, title, null, binary(filename, contentType, source), false);
    }

    public WSDocument createBinaryDocumentInContainer(int containerType, long containerID, long userID, long documentTypeID,
            String documentID, String title, String filename, String contentType, byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, DocumentAlreadyExistsException {
        return add(containerType, containerID, userID, documentTypeID, documentID, title, null, binary(filename, contentType, source), false);
    }

    public WSDocument publishBinaryDocument(long communityID, long userID, long documentTypeID, String documentID, String title,
            String filename, String contentType, byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, DocumentAlreadyExistsException {
        return add(JiveConstants.COMMUNITY, communityID, userID, documentTypeID, documentID, title, null, binary(filename, contentType, source), true);
    }

    public WSDocument publishBinaryDocumentInContainer(int containerType, long containerID, long userID, long documentTypeID,
            String documentID, String title, String filename, String contentType, byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, DocumentAlreadyExistsException {
        return add(containerType, containerID, userID, documentTypeID, documentID, title, null, binary(filename, contentType, source), true);
    }

    /**
     * Stores the document sent as a new version; the container, authors, approvers and creation
     * date stay the document's. The state is the one the version sent asks for, else the previous one.
     */
    public void updateDocument(WSDocument document) throws UserNotFoundException, DocumentObjectNotFoundException, DocumentAlreadyExistsException {
        // The user check runs outside the lock; versions then throws
        // DocumentObjectNotFoundException for an unknown internal ID.
        userService.getUser(document.getUserID());
        synchronized (this) {
            List<WSDocument> versions = versions(document.getID());
            // The current version before this update; its fields seed the new one.
            WSDocument old = versions.get(versions.size() - 1);
            if (document.getDocumentID() == null) {
                document.setDocumentID(old.getDocumentID());
            }
            // No other document may hold the ID, but a document may keep its own: find then
            // returns the old current version, which passes the identity check.
            WSDocument other = find(document.getDocumentID());
            if (other != null && other != old) {
                throw new DocumentAlreadyExistsException("A document with ID " + document.getDocumentID() + " already exists");
            }
            // These fields are copied from the previous version, so container, authors and
            // approvers cannot be changed by an update; they must be set before state runs, since
            // approvers reads them from the new version.
            document.setObjectType(JiveConstants.DOCUMENT);
            document.setBinaryBody(old.isBinaryBody());
            document.setContainerType(old.getContainerType());
            document.setContainerID(old.getContainerID());
            document.setAuthorIDs(old.getAuthorIDs());
            document.setApproverIDs(old.getApproverIDs());
            document.setCreationDate(old.getCreationDate());
            document.setModificationDate(new Date());
            // Example: old version PUBLISHED, sent version without a state, sent user 12,
            // community approvers {10}: the requested state is PUBLISHED and state turns it into
            // PENDING_APPROVAL; with user 10 it stays PUBLISHED.
            String state = document.getVersion() == null || document.getVersion().getDocumentState() == null
                    ? old.getVersion().getDocumentState() : document.getVersion().getDocumentState();
            // Numbers continue from the list length, so a document with two versions gets version
            // 3; the sent object itself becomes the new current version.
            document.setVersion(version(versions.size() + 1, document.getUserID(), state(document, state)));
            versions.add(document);
        }
    }

    public synchronized WSBinaryBody getBinaryDocumentContent(String documentID) throws DocumentObjectNotFoundException {
        // A text document has no entry here, and that is reported as
        // DocumentObjectNotFoundException, like an unknown ID.
        WSBinaryBody body = binaryBodies.get(document(documentID).getID());
        if (body == null) {
            throw new DocumentObjectNotFoundException("Document " + documentID + " has no binary content");
        }
        return body;
    }

    public List<WSDocument> getPopularDocuments() {
        return popular(document -> true);
    }

    public List<WSDocument> getPopularDocumentsByCommunity(long communityID) throws CommunityNotFoundException {
        communityService.getCommunity(communityID);
        // Only documents directly in the community; sub-communities are not included.
        return popular(inCommunities(Set.of(communityID)));
    }

    /**
     * Applies the document states, the user (one of the authors), the dates, the sort by date and
     * the paging of the filter; a recursive filter takes in the sub-communities.
     */
    public List<WSDocument> getDocumentsByCommunityAndFilter(long communityID, WSDocumentResultFilter filter) throws CommunityNotFoundException {
        // getCommunity throws for an unknown ID before any filtering; a recursive filter adds
        // every descendant the community service reports.
        Set<Long> communityIDs = new HashSet<Long>(Set.of(communityService.getCommunity(communityID).getID()));
        // A non-recursive filter adds nothing, leaving just the community itself.
        for (WSCommunity community : filter.isRecursive() ? communityService.getRecursiveCommunities(communityID) : List.<WSCommunity>of()) {
            communityIDs.add(community.getID());
        }
        // Null states in the filter let every state pass.
        List<String> states = filter.getDocumentStates() == null ? null : Arrays.asList(filter.getDocumentStates());
        // The user accessor yields the filter's user when that user is among the authors and null
        // otherwise; WSUtil.filter receives that in place of the document's own user ID.
        return WSUtil.filter(select(inCommunities(communityIDs).and(document -> states == null || states.contains(state(document)))),
                filter, document -> Arrays.asList(document.getAuthorIDs()).contains(filter.getUserID()) ? filter.getUserID() : null,
                WSDocument::getCreationDate, WSDocument::getModificationDate);
    }

    public List<WSDocument> getDocumentsByCommunity(long communityID) throws CommunityNotFoundException {
        communityService.getCommunity(communityID);
        // Current versions in every state, in creation order, unlike the popular lists.
        return select(inCommunities(Set.of(communityID)));
    }

    public List<WSDocument> getPopularDocumentsByLanguage(List<String> languages) {
        // A null language list yields an empty result.
        return popular(document -> languages != null && languages.contains(document.getLanguage()));
    }

    public List<WSDocument> getUserApprovalDocuments(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        // Pending documents where the user is an approver either on the document itself or on its
        // community.
        return select(document -> WSDocumentVersion.PENDING_APPROVAL.equals(state(document)) && approvers(document).contains(userID));
    }

    public void moveDocument(long documentID, long communityID) throws NotFoundException {
        moveDocumentToContainer(documentID, JiveConstants.COMMUNITY, communityID);
    }

    public void moveDocumentToContainer(long documentID, int targetContainerType, long targetContainerID) throws NotFoundException {
        // The target type and existence are checked before the lock; every version is moved, so
        // versioned reads also show the new container, and community approvers then follow the new
        // community.
        container(targetContainerType, targetContainerID);
        synchronized (this) {
            // Throws DocumentObjectNotFoundException for an unknown document after the target was
            // checked.
            for (WSDocument version : versions(documentID)) {
                version.setContainerType(targetContainerType);
                version.setContainerID(targetContainerID);
            }
        }
    }

    public synchronized void deleteDocument(long documentID) throws DocumentObjectNotFoundException {
        // Called for its exception, so an unknown ID removes nothing.
        versions(documentID);
        documents.remove(documentID);
        binaryBodies.remove(documentID);
        properties.remove(documentID);
        views.remove(documentID);
        attachments.removeAll(documentID);
    }

    public boolean isCommentsEnabled() {
        return !"false".equals(systemPropertiesService.getProperty(COMMENTS_ENABLED));
    }

    public void setCommentsEnabled(boolean enableComments) {
        // Stored as the text "true" or "false" through the system properties service.
        systemPropertiesService.saveProperty(COMMENTS_ENABLED, String.valueOf(enableComments));
    }

    public boolean isTrackbacksEnabled() {
        return !"false".equals(systemPropertiesService.getProperty(TRACKBACKS_ENABLED));
    }

    public void setTrackbacksEnabled(boolean enableTrackbacks) {
        systemPropertiesService.saveProperty(TRACKBACKS_ENABLED, String.valueOf(enableTrackbacks));
    }

    public synchronized WSDocument getDocumentByInternalDocID(long internalDocID) throws DocumentObjectNotFoundException {
        return viewed(document(internalDocID));
    }

    public synchronized WSDocument getDocumentByInternalDocIDAndVersion(long internalDocID, int version) throws DocumentObjectNotFoundException {
        List<WSDocument> versions = versions(internalDocID);
        // Versions are numbered from 1: with 3 versions, 3 maps to index 2, and 0 or 4 throw.
        if (version < 1 || version > versions.size()) {
            throw new DocumentObjectNotFoundException("Document " + internalDocID + " has no version " + version);
        }
        return versions.get(version - 1);
    }

    public synchronized WSDocument getDocumentByDocumentID(String documentID) throws DocumentObjectNotFoundException {
        return viewed(document(documentID));
    }

    public synchronized WSDocument getDocumentByDocumentIDAndVersion(String documentID, int version) throws DocumentObjectNotFoundException {
        // The document ID string is resolved through the current version before the version is
        // picked.
        return getDocumentByInternalDocIDAndVersion(document(documentID).getID(), version);
    }

    /**
     * Lists every approver of the document and of its community; each has approved once the
     * current version is published.
     */
    public synchronized List<WSApprovalStatus> getApprovalStatusForDocument(long documentID) throws DocumentObjectNotFoundException {
        // Approvers come from the current version plus its container community.
        WSDocument document = document(documentID);
        List<WSApprovalStatus> result = new ArrayList<WSApprovalStatus>();
        for (WSUser user : users(approvers(document))) {
            WSApprovalStatus status = new WSApprovalStatus();
            status.setUser(user);
            // The flag depends only on the current state, so every listed approver gets the same
            // value.
            status.setApproved(WSDocumentVersion.PUBLISHED.equals(state(document)));
            result.add(status);
        }
        return result;
    }

    public void addDocumentApproverOnDocument(long documentID, long userID) throws DocumentObjectNotFoundException, UserNotFoundException {
        userService.getUser(userID);
        synchronized (this) {
            WSDocument document = document(documentID);
            // Changes only the current version's approvers; updateDocument copies them forward,
            // and adding an existing approver has no effect.
            document.setApproverIDs(change(document.getApproverIDs(), userID, true));
        }
    }

    /**
     * Both the community and the user must exist before the lock is taken.
     */
    public void addDocumentApproverOnCommunity(long communityID, long userID) throws CommunityNotFoundException, UserNotFoundException {
        communityService.getCommunity(communityID);
        userService.getUser(userID);
        synchronized (this) {
            // A set per community, so adding the same user twice keeps one entry.
            communityApprovers.computeIfAbsent(communityID, id -> new LinkedHashSet<Long>()).add(userID);
        }
    }

    public synchronized List<WSUser> getDocumentApproversOnDocument(long documentID) throws DocumentObjectNotFoundException {
        // Only the document's own approvers; community approvers are listed separately.
        return users(Arrays.asList(document(documentID).getApproverIDs()));
    }

    public List<WSUser> getDocumentApproversOnCommunity(long communityID) throws CommunityNotFoundException {
        communityService.getCommunity(communityID);
        synchronized (this) {
            return users(communityApprovers.getOrDefault(communityID, Set.of()));
        }
    }

    public synchronized WSUser getUser(long documentID) throws DocumentObjectNotFoundException {
        // The user of the current version, which updateDocument takes from the sent document.
        return users(List.of(document(documentID).getUserID())).get(0);
    }

    public synchronized List<WSUser> getAuthors(long documentID) throws DocumentObjectNotFoundException {
        return users(Arrays.asList(document(documentID).getAuthorIDs()));
    }

    public void addAuthor(long documentID, long userID) throws DocumentObjectNotFoundException, UserNotFoundException {
        userService.getUser(userID);
        synchronized (this) {
            WSDocument document = document(documentID);
            // Added authors go to the current version and are carried into later versions by
            // updateDocument.
            document.setAuthorIDs(change(document.getAuthorIDs(), userID, true));
        }
    }

    public void removeAuthor(long documentID, long userID) throws UserNotFoundException, DocumentObjectNotFoundException {
        userService.getUser(userID);
        synchronized (this) {
            WSDocument document = document(documentID);
            // Removing a user who is not an author leaves the list unchanged, and removing the
            // last author leaves it empty.
            document.setAuthorIDs(change(document.getAuthorIDs(), userID, false));
        }
    }

    public synchronized List<WSProperty> getDocumentProperties(long documentID) throws DocumentObjectNotFoundException {
        // properties resolves the document first, so an unknown ID throws before any map access.
        return WSUtil.toProperties(properties(documentID));
    }

    public synchronized String getDocumentProperty(String name, long documentID) throws DocumentObjectNotFoundException {
        // A null or empty name is rejected with IllegalArgumentException before the document is
        // looked up.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("A property name is required");
        }
        return properties(documentID).get(name);
    }

    public synchronized void setDocumentProperty(String key, String value, long documentID) throws DocumentObjectNotFoundException {
        // Null values are rejected along with null or empty keys, before the document is looked
        // up.
        if (key == null || key.isEmpty() || value == null) {
            throw new IllegalArgumentException("A property name and value are required");
        }
        properties(documentID).put(key, value);
    }

    public synchronized void deleteDocumentProperty(String name, long documentID) throws DocumentObjectNotFoundException {
        // A null or empty name returns without even looking up the document; a name that is not
        // set throws IllegalArgumentException.
        if (name != null && !name.isEmpty() && properties(documentID).remove(name) == null) {
            throw new IllegalArgumentException("Document " + documentID + " has no property " + name);
        }
    }

    public synchronized List<WSAttachment> getAttachmentsByDocumentID(String documentID) throws DocumentObjectNotFoundException {
        // Attachments are keyed by internal ID, so the document ID string is resolved first; the
        // image getters pass WSImage.class to the same list call.
        return attachments.list(document(documentID).getID(), WSAttachment.class);
    }

    public synchronized List<WSAttachment> getAttachmentsByInternalDocID(long internalDocID) throws DocumentObjectNotFoundException {
        return attachments.list(document(internalDocID).getID(), WSAttachment.class);
    }

    public synchronized void addAttachmentToDocumentByInternalDocID(long internalDocID, String name, String contentType, byte[] source)
            throws DocumentObjectNotFoundException {
        // The last argument is false for attachments and true in the image methods; the add and
        // upload variants differ only in whether the created attachment is returned.
        attachments.add(document(internalDocID).getID(), name, contentType, source, false);
    }

    public synchronized void addAttachmentToDocumentByDocumentID(String documentID, String name, String contentType, byte[] source)
            throws DocumentObjectNotFoundException {
        attachments.add(document(documentID).getID(), name, contentType, source, false);
    }

    public synchronized WSAttachment uploadAttachmentToDocumentByInternalDocID(long internalDocID, String name, String contentType,
            byte[] source) throws DocumentObjectNotFoundException {
        return attachments.add(document(internalDocID).getID(), name, contentType, source, false);
    }

    public synchronized WSAttachment uploadAttachmentToDocumentByDocumentID(String documentID, String name, String contentType,
            byte[] source) throws DocumentObjectNotFoundException {
        return attachments.add(document(documentID).getID(), name, contentType, source, false);
    }

    public int getAttachmentCountByDocumentID(String documentID) throws DocumentObjectNotFoundException {
        // Counts come from the full lists, so they carry the same not-found checks.
        return getAttachmentsByDocumentID(documentID).size();
    }

    public int getAttachmentCountByInternalDocID(long internalDocID) throws DocumentObjectNotFoundException {
        return getAttachmentsByInternalDocID(internalDocID).size();
    }

    public void removeAttachment(long attachmentID) throws AttachmentNotFoundException {
        attachments.remove(attachmentID);
    }

    public synchronized void addImageToDocumentByDocumentID(String documentID, String name, String contentType, byte[] source)
            throws DocumentObjectNotFoundException {
        attachments.add(document(documentID).getID(), name, contentType, source, true);
    }

    public synchronized void addImageToDocumentByInternalDocID(long internalDocID, String name, String contentType, byte[] source)
            throws DocumentObjectNotFoundException {
        attachments.add(document(internalDocID).getID(), name, contentType, source, true);
    }

    public int getImageCountByDocumentID(String documentID) throws DocumentObjectNotFoundException {
        return getImagesByDocumentID(documentID).size();
    }

    public int getImageCountByInternalDocID(long internalDocID) throws DocumentObjectNotFoundException {
        return getImagesByInternalDocID(internalDocID).size();
    }

    public synchronized List<WSImage> getImagesByDocumentID(String documentID) throws DocumentObjectNotFoundException {
        return attachments.list(document(documentID).getID(), WSImage.class);
    }

    public synchronized List<WSImage> getImagesByInternalDocID(long internalDocID) throws DocumentObjectNotFoundException {
        return attachments.list(document(internalDocID).getID(), WSImage.class);
    }

    public synchronized Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Returns null for types other than DOCUMENT, and the current version for a known internal
        // ID.
        return objectType == JiveConstants.DOCUMENT ? document(objectID) : null;
    }

    private WSDocument add(int containerType, long containerID, long userID, long documentTypeID, String documentID, String title,
            String body, WSBinaryBody binaryBody, boolean publish) throws NotFoundException, DuplicateIDException, DocumentAlreadyExistsException {
        // Checked before any lookup: binary variants pass a null text body, so one of the two
        // bodies must be set.
        if (documentID == null || (body == null && binaryBody == null)) {
            throw new IllegalArgumentException("A document needs a document ID and a body");
        }
        // The container and user are checked outside the lock; a failure here stores nothing.
        container(containerType, containerID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        synchronized (this) {
            // A document ID already in use raises DocumentAlreadyExistsException for binary
            // documents and DuplicateIDException for text ones.
            if (find(documentID) != null && binaryBody != null) {
                throw new DocumentAlreadyExistsException("A document with ID " + documentID + " already exists");
            }
            else if (find(documentID) != null) {
                throw new DuplicateIDException("The document ID " + documentID + " is already in use");
            }
            WSDocument document = new WSDocument();
            // IDs are assigned under the same lock as the duplicate check, so two creates with the
            // same document ID cannot both pass.
            document.setID(++lastID);
            document.setObjectType(JiveConstants.DOCUMENT);
            document.setDocumentID(documentID);
            document.setDocumentTypeID(documentTypeID);
            document.setSubject(title);
            document.setBody(body);
            // Only a flag on the document; the content itself goes into binaryBodies below.
            document.setBinaryBody(binaryBody != null);
            document.setContainerType(containerType);
            document.setContainerID(containerID);
            document.setUserID(userID);
            // The creator starts as the only author; approvers start empty, so at creation only
            // community approvers can hold back publishing.
            document.setAuthorIDs(new Long[] { userID });
            document.setApproverIDs(new Long[0]);
            document.setCreationDate(new Date());
            document.setModificationDate(document.getCreationDate());
            // Container and approvers are set before this line because state reads them through
            // approvers. Example: in community 7 with approvers {10}, creator 12 publishing gets
            // PENDING_APPROVAL.
            document.setVersion(version(1, userID, publish ? state(document, WSDocumentVersion.PUBLISHED) : WSDocumentVersion.INCOMPLETE));
            // A mutable list holding version 1, so updateDocument can append to it.
            documents.put(document.getID(), new ArrayList<WSDocument>(List.of(document)));
            properties.put(document.getID(), new LinkedHashMap<String, String>());
            if (binaryBody != null) {
                binaryBodies.put(document.getID(), binaryBody);
            }
            return document;
        }
    }

    private static WSBinaryBody binary(String filename, String contentType, byte[] source) throws BinaryBodyException {
        if (source == null) {
            throw new BinaryBodyException("A binary document needs its content");
        }
        WSBinaryBody body = new WSBinaryBody();
        body.setFilename(filename);
        body.setContentType(contentType);
        // The size is the array length; an empty array is accepted.
        body.setSize(source.length);
        body.setData(source);
        return body;
    }

    private static WSDocumentVersion version(int number, long authorID, String state) {
        WSDocumentVersion version = new WSDocumentVersion();
        version.setVersionNumber(number);
        version.setAuthorID(authorID);
        version.setCreationDate(new Date());
        version.setModificationDate(version.getCreationDate());
        version.setDocumentState(state);
        return version;
    }

    /**
     * The state a version gets when the given one is asked for: publishing waits for approval
     * unless there are no approvers or the modifier is one.
     */
    private String state(WSDocument document, String requested) {
        Set<Long> approvers = approvers(document);
        // Only a PUBLISHED request is changed; any other requested state, such as INCOMPLETE, is
        // kept. The check uses the document's user, the modifier of that version.
        return WSDocumentVersion.PUBLISHED.equals(requested) && !approvers.isEmpty() && !approvers.contains(document.getUserID())
                ? WSDocumentVersion.PENDING_APPROVAL : requested;
    }

    private static String state(WSDocument document) {
        return document.getVersion().getDocumentState();
    }

    private Set<Long> approvers(WSDocument document) {
        // Document approvers first, then community approvers, with duplicates dropped; documents
        // in social groups or projects use only their own.
        Set<Long> result = new LinkedHashSet<Long>(Arrays.asList(document.getApproverIDs()));
        if (document.getContainerType() == JiveConstants.COMMUNITY) {
            result.addAll(communityApprovers.getOrDefault(document.getContainerID(), Set.of()));
        }
        return result;
    }

    private void container(int containerType, long containerID) throws NotFoundException {
        // Types other than community, social group and project throw NotFoundException before the
        // lookup.
        if (containerType != JiveConstants.COMMUNITY && containerType != JiveConstants.SOCIAL_GROUP && containerType != JiveConstants.PROJECT) {
            throw new NotFoundException("Objects of type " + containerType + " hold no documents");
        }
        jiveObjectLookup.getJiveObject(containerType, containerID);
    }

    private List<WSDocument> versions(long internalDocID) throws DocumentObjectNotFoundException {
        List<WSDocument> versions = documents.get(internalDocID);
        if (versions == null) {
            throw new DocumentObjectNotFoundException("No document with internal ID " + internalDocID);
        }
        return versions;
    }

    private WSDocument document(long internalDocID) throws DocumentObjectNotFoundException {
        List<WSDocument> versions = versions(internalDocID);
        return versions.get(versions.size() - 1);
    }

    private WSDocument document(String documentID) throws DocumentObjectNotFoundException {
        WSDocument document = find(documentID);
        if (document == null) {
            throw new DocumentObjectNotFoundException("No document with ID " + documentID);
        }
        return document;
    }

    private WSDocument find(String documentID) {
        for (List<WSDocument> versions : documents.values()) {
            // Compares only current versions, so an ID a document held in an earlier version no
            // longer finds it; the scan is linear over all documents.
            if (versions.get(versions.size() - 1).getDocumentID().equals(documentID)) {
                return versions.get(versions.size() - 1);
            }
        }
        return null;
    }

    private Map<String, String> properties(long documentID) throws DocumentObjectNotFoundException {
        // Goes through document, so an unknown ID throws instead of returning a null map.
        return properties.get(document(documentID).getID());
    }

    private WSDocument viewed(WSDocument document) {
        // Starts at 1 on the first read of a document.
        views.merge(document.getID(), 1, Integer::sum);
        return document;
    }

    private static Predicate<WSDocument> inCommunities(Set<Long> communityIDs) {
        // Only documents whose container is a community match; documents in social groups or
        // projects never do.
        return document -> document.getContainerType() == JiveConstants.COMMUNITY && communityIDs.contains(document.getContainerID());
    }

    /**
     * Returns the current versions of the documents that pass the test.
     */
    private synchronized List<WSDocument> select(Predicate<WSDocument> test) {
        List<WSDocument> result = new ArrayList<WSDocument>();
        for (List<WSDocument> versions : documents.values()) {
            // Only the current version is tested, so older versions never match on their own.
            if (test.test(versions.get(versions.size() - 1))) {
                result.add(versions.get(versions.size() - 1));
            }
        }
        return result;
    }

    /**
     * Returns the published documents that pass the test, the most read first.
     */
    private synchronized List<WSDocument> popular(Predicate<WSDocument> test) {
        // Published means the current version is PUBLISHED; pending or incomplete documents are
        // left out however often they were read.
        List<WSDocument> result = select(test.and(document -> WSDocumentVersion.PUBLISHED.equals(state(document))));
        // Descending read count; unread documents count as 0, and List.sort is stable, so ties
        // keep creation order. Example: A read 3 times, B unread, C read 3 times gives A, C, B.
        result.sort(Comparator.comparing((WSDocument document) -> views.getOrDefault(document.getID(), 0)).reversed());
        return result;
    }

    /**
     * Returns the users with the given IDs; users who are gone are left out.
     */
    private List<WSUser> users(Collection<Long> userIDs) {
        List<WSUser> result = new ArrayList<WSUser>();
        for (long userID : userIDs) {
            // The order follows the input IDs.
            try {
                result.add(userService.getUser(userID));
            }
            catch (UserNotFoundException gone) {
                // left out
            }
        }
        return result;
    }

    private static Long[] change(Long[] userIDs, long userID, boolean add) {
        // LinkedHashSet keeps order and drops duplicates: [3, 5] plus 5 stays [3, 5], and removing
        // 3 gives [5].
        Set<Long> result = new LinkedHashSet<Long>(Arrays.asList(userIDs));
        if (add) {
            result.add(userID);
        }
        else {
            result.remove(userID);
        }
        // Returns a new array, leaving the input array untouched.
        return result.toArray(new Long[0]);
    }
}
