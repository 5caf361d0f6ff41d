package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.BinaryBodyException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.DocumentAlreadyExistsException;
import com.cytaza.community.DocumentObjectNotFoundException;
import com.cytaza.community.DuplicateIDException;
import com.cytaza.community.ImageException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;

import java.io.IOException;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

@WebService(
        serviceName = "DocumentService",
        portName = "DocumentServicePort",
        targetNamespace = "http://cytaza.com/clearspace/webservices"
)
public interface DocumentService {

    /**
     * 
     * Creates a new document object. The new document's author and last modifier are set to the supplied user's ID.
     * 
     * @param communityID
     *            the community that will contain the document
     * @param userID
     *            the ID of the user that should be the document's author and last modifier
     * @param documentTypeID
     *            the ID of this document's type
     * @param documentID
     *            a globally unique document ID <B>string</B>
     * @param title
     *            Title of the document
     * @param body
     *            Body text. null is not allowed
     * @return new WSDocument instance
     * @throws com.cytaza.community.DuplicateIDException
     *             if the specified ID is already in use
     */
    @WebMethod
    @HttpResource(location = "/documents")
    @Post
    WSDocument createDocument(@WebParam(name = "communityID") long communityID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "body") String body)
            throws DuplicateIDException, NotFoundException, UserNotFoundException, CommunityNotFoundException,
            DocumentAlreadyExistsException, RejectedException, IllegalArgumentException, UnauthorizedException;

    /**
     * Container form of createDocument. The target is the containerType and containerID pair
     * rather than a community ID; moveDocumentToContainer and the entitlement calls take the same
     * pair. containerType is a plain int code, so a value that matches no container type can only
     * be caught at run time. This call posts to its own path, /createDocumentInContainer, not to
     * /documents. Its throws clause lists NotFoundException but not UserNotFoundException or
     * CommunityNotFoundException, which createDocument declares.
     */
    @WebMethod
    @HttpResource(location = "/createDocumentInContainer")
    @Post
    WSDocument createDocumentInContainer(@WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "body") String body)
            throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException, RejectedException, IllegalArgumentException, UnauthorizedException;

    /**
     * Takes exactly the arguments of createDocument, in the same order, but is bound as PUT to
     * /publish instead of POST to /documents. documentID is still the caller's globally unique
     * string. DuplicateIDException and DocumentAlreadyExistsException are declared here just as
     * for createDocument. The throws clause leaves out UserNotFoundException and
     * CommunityNotFoundException.
     */
    @WebMethod
    @HttpResource(location = "/publish")
    @Put
    WSDocument publishDocument(@WebParam(name = "communityID") long communityID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "body") String body)
            throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException, RejectedException, IllegalArgumentException, UnauthorizedException;

    @WebMethod
    @HttpResource(location = "/publishDocumentInContainer")
    @Put
    WSDocument publishDocumentInContainer(@WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "body") String body)
            throws DuplicateIDException, NotFoundException, DocumentAlreadyExistsException, RejectedException, IllegalArgumentException, UnauthorizedException;

    /**
     * Bound as PUT to /documents, the same path that createDocument posts to; only the HTTP verb
     * decides between creating and updating. The whole WSDocument is sent, and the method returns
     * nothing. A client that needs the stored state afterwards has to read it back, for instance
     * with getDocumentByDocumentID. DocumentAlreadyExistsException and UserNotFoundException are
     * declared alongside DocumentObjectNotFoundException, so an update can be refused for reasons
     * other than a missing document.
     */
    @WebMethod
    @HttpResource(location = "/documents")
    @Put
    void updateDocument(@WebParam(name = "document") WSDocument document) throws UserNotFoundException, DocumentObjectNotFoundException,
            DocumentAlreadyExistsException, UnauthorizedException;

    /**
     * Creates a new binary document.
     * 
     * @param documentID
     *            a globally unique document ID <B>string</B>
     * @param filename
     *            Name of file that was attached. May be NULL
     * @param contentType
     *            MIME document content type. May be NULL.
     * @param source
     *            the binary content of the document
     * @return new WSDocument instance
     * @throws IllegalArgumentException
     *             if the documentID is NULL.
     */
    @WebMethod
    @HttpResource(location = "/binaryDocument")
    @Post
    WSDocument createBinaryDocument(@WebParam(name = "communityID") long communityID,
            @WebParam(name = "userID") long userID, @WebParam(name = "documentTypeID") long documentTypeID,
            @WebParam(name = "documentID") String documentID, @WebParam(name = "title") String title,
            @WebParam(name = "filename") String filename, @WebParam(name = "contentType") String contentType,
            @WebParam(name = "source") byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, IOException, DocumentAlreadyExistsException, RejectedException, UnauthorizedException, AttachmentException;

    /**
     * Container form of createBinaryDocument, posted to /createBinaryDocumentInContainer. The
     * whole body arrives as one byte[] named source. On the SOAP binding, JAXB carries byte[] as
     * base64 text, which is about a third larger than the raw bytes: 3 MB of content is sent as
     * roughly 4 MB. As with createBinaryDocument, filename and contentType may be null.
     * IOException and AttachmentException are declared beside the document exceptions, so a client
     * must handle failures of the binary content as well as of the document itself.
     */
    @WebMethod
    @HttpResource(location = "/createBinaryDocumentInContainer")
    @Post
    WSDocument createBinaryDocumentInContainer(@WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "filename") String filename,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, IOException, DocumentAlreadyExistsException, RejectedException, UnauthorizedException, AttachmentException;

    /**
     * Binary counterpart of publishDocument, taking the same arguments as createBinaryDocument.
     * publishDocument and publishDocumentInContainer are bound as PUT, but this one is bound as
     * POST to /publishBinaryDocument. A REST client therefore cannot derive the verb from the
     * operation name and must use POST here.
     */
    @WebMethod
    @HttpResource(location = "/publishBinaryDocument")
    @Post
    WSDocument publishBinaryDocument(@WebParam(name = "communityID") long communityID,
            @WebParam(name = "userID") long userID, @WebParam(name = "documentTypeID") long documentTypeID,
            @WebParam(name = "documentID") String documentID, @WebParam(name = "title") String title,
            @WebParam(name = "filename") String filename, @WebParam(name = "contentType") String contentType,
            @WebParam(name = "source") byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, IOException, DocumentAlreadyExistsException, RejectedException, UnauthorizedException, AttachmentException;

    /**
     * Container form of publishBinaryDocument, also bound as POST. The argument list matches
     * createBinaryDocumentInContainer's, and source, filename and contentType follow the same
     * rules: the content is one byte[], and filename and contentType may be null.
     */
    @WebMethod
    @HttpResource(location = "/publishBinaryDocumentInContainer")
    @Post
    WSDocument publishBinaryDocumentInContainer(@WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID, @WebParam(name = "userID") long userID,
            @WebParam(name = "documentTypeID") long documentTypeID, @WebParam(name = "documentID") String documentID,
            @WebParam(name = "title") String title, @WebParam(name = "filename") String filename,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source)
            throws NotFoundException, DuplicateIDException, BinaryBodyException, IOException, DocumentAlreadyExistsException, RejectedException, UnauthorizedException, AttachmentException;

    /**
     * 
     * Given the document's documentID returns the document's binary content in a WSBinaryBody instance.
     * 
     * @param documentID
     *            the globally unique document ID <B>string</B>
     * @return a WSBinaryBody object for a document.
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @Get
    @HttpResource(location = "/binaryDocument/{documentID}")
    WSBinaryBody getBinaryDocumentContent(@WebParam(name="documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns a list of all documents in the entire community, ranked by popularity.
     * 
     * @return the list of all documents in the community ranked by popularity
     */
    @WebMethod
    @HttpResource(location = "/popularDocuments")
    @Get
    List<WSDocument> getPopularDocuments();

    /**
     * Returns a list of the popular documents in a community.
     * 
     * @return the list of popular documents in the community
     * @throws CommunityNotFoundException
     *             if community does not exist
     */
    @WebMethod
    @HttpResource(location = "/popularDocumentsByCommunity/{communityID}")
    @Get
    List<WSDocument> getPopularDocumentsByCommunity(@WebParam(name = "communityID") long communityID) throws CommunityNotFoundException, UnauthorizedException;

    /**
     * 
     * Given a communityID, returns a list of document objects that have been filtered using the
     * <tt>WSDocumentResultFilter</tt> passed.
     * 
     * @param communityID
     *            the community ID
     * @param filter
     *            the WSDocumentResultFilter used to specify sorting and restriction conditions
     * @return the list of all filtered document objects
     * @throws CommunityNotFoundException
     *             if community does not exist
     */
    @WebMethod
    @HttpResource(location = "/documentsByCommunityAndFilter")
    @Post
    List<WSDocument> getDocumentsByCommunityAndFilter(@WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSDocumentResultFilter filter) throws CommunityNotFoundException, UnauthorizedException;


    /**
     * 
     * Given a communityID, returns a list of all document objects in the community.
     * 
     * @param communityID
     *            the community ID
     * @return a list of documents within the community
     * @throws CommunityNotFoundException
     *             if community does not exist
     */
    @WebMethod
    @HttpResource(location = "/documentsByCommunity/{communityID}")
    @Get
    List<WSDocument> getDocumentsByCommunity(@WebParam(name = "communityID") long communityID) throws CommunityNotFoundException, UnauthorizedException;

    /**
     * 
     * Given a list of languages, returns a list of wsDocuments written in those languages.
     * 
     * @param languages
     *            list of languages to search for
     * @return list of wsDocument objects for wsDocuments written in any of the supplied languages
     */
    @WebMethod
    @HttpResource(location = "/documentsByLanguage/{languages}")
    @Get
    List<WSDocument> getPopularDocumentsByLanguage(@WebParam(name = "languages") List<String> languages);

    /**
     * Returns a list of wsDocuments where the supplied user is a user required to approve.
     * 
     * @param userID
     *            the userID of the user in question
     * @return the list of wsDocuments where the user has the ability to approve
     * @throws UserNotFoundException
     *             if the user doesn't exist in the database
     */
    @WebMethod
    @HttpResource(location = "/approvers/{userID}")
    @Get
    List<WSDocument> getUserApprovalDocuments(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Moves a document to a target community.
     * 
     * @param documentID
     *            ID of document to move
     * @param communityID
     *            ID of community to move the document to
     */
    @WebMethod
    @HttpResource(location = "/moveDocument")
    @Post
    void moveDocument(@WebParam(name = "documentID") long documentID, @WebParam(name = "communityID") long communityID) throws UnauthorizedException, NotFoundException;

    /**
     * Moves a document to a target container.
     * 
     * @param documentID the ID of document to move
     * @param targetContainerType the container type into which the object should be moved into.
     * @param targetContainerID the ID of the container to move the object into.
     * @throws UnauthorizedException
     *             if the user doesn't have permissions to perform this operation
     * @throws NotFoundException
     *             if the object or the target container is invalid
     */
    @WebMethod
    @HttpResource(location = "/moveDocumentToContainer")
    @Post
    void moveDocumentToContainer(@WebParam(name = "documentID")long documentID, @WebParam(name = "containerType") int targetContainerType,
                                        @WebParam(name = "containerID") long targetContainerID) throws UnauthorizedException, NotFoundException;

    /**
     * Deletes the document with the given ID.
     * 
     * @param documentID the document ID of the document object to delete
     * @throws DocumentObjectNotFoundException
     *             if the document does not exist
     */
    @WebMethod
    @HttpResource(location = "/documents/{documentID}")
    @Delete
    void deleteDocument(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns true if comments are enabled, false otherwise.
     * 
     * @return true if comments are enabled.
     */
    @WebMethod
    @HttpResource(location = "/commentsEnabled")
    @Get
    boolean isCommentsEnabled();

    /**
     * Enables or disables comments.
     * 
     * @param enableComments
     *            true to turn comments on.
     */
    @WebMethod
    @HttpResource(location = "/commentsEnabled")
    @Post
    void setCommentsEnabled(@WebParam(name = "enableComments") boolean enableComments) throws UnauthorizedException;

    /**
     * Returns true if trackbacks are enabled, false otherwise.
     * 
     * @return true if trackbacks are enabled.
     */
    @WebMethod
    @HttpResource(location = "/trackbacksEnabled")
    @Get
    boolean isTrackbacksEnabled();

    /**
     * Enables or disables trackbacks.
     * 
     * @param enableTrackbacks
     *            true to turn trackbacks on.
     */
    @WebMethod
    @HttpResource(location = "/trackbacksEnabled")
    @Post
    void setTrackbacksEnabled(@WebParam(name = "enableTrackbacks") boolean enableTrackbacks) throws UnauthorizedException;

    /**
     * Given the document's internal document ID, returns the corresponding <tt>WSDocument</tt> object.
     * 
     * @param internalDocID
     *            the internal document ID
     * @return the document corresponding to <tt>internalDocID</tt>
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/documentsByInternalDocID/{internalDocID}")
    @Get
    WSDocument getDocumentByInternalDocID(@WebParam(name = "internalDocID") long internalDocID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Given the document's internal document ID and version number, returns the corresponding <tt>WSDocument</tt> object.
     * 
     * @param internalDocID
     *            the internal document ID
     * @param version
     *            the version number
     * @return the document corresponding to <tt>internalDocID</tt>
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist or no such version exists
     */
    @WebMethod
    @HttpResource(location = "/documentsByInternalDocID/{internalDocID}/{version}")
    @Get
    WSDocument getDocumentByInternalDocIDAndVersion(@WebParam(name = "internalDocID") long internalDocID, @WebParam(name = "version") int version) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Given the document's documentID, returns the corresponding <tt>WSDocument</tt> object.
     * 
     * @param documentID
     *            the documentID string
     * @return the document corresponding to <tt>documentID</tt>
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/documents/{documentID}")
    @Get
    WSDocument getDocumentByDocumentID(@WebParam(name = "documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Given the document's documentID and version number, returns the corresponding <tt>WSDocument</tt> object.
     * 
     * @param documentID
     *            the documentID string
     * @param version
     *            the version number
     * @return the document corresponding to <tt>documentID</tt>
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist or no such version exists
     */
    @WebMethod
    @HttpResource(location = "/documents/{documentID}/{version}")
    @Get
    WSDocument getDocumentByDocumentIDAndVersion(@WebParam(name = "documentID") String documentID,
            @WebParam(name = "version") int version) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * The approval calls identify documents by the numeric document ID, a long. They do not take
     * the globally unique documentID string that getDocumentByDocumentID and the attachment calls
     * use. This one is bound as GET under /approval/status/{documentID} and returns a list of
     * WSApprovalStatus.
     */
    @WebMethod
    @HttpResource(location = "/approval/status/{documentID}")
    @Get
    List<WSApprovalStatus> getApprovalStatusForDocument(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Posted to /approval/users. The matching read is GET on /approval/users/{documentID}, through
     * getDocumentApproversOnDocument. Approvers set here are per document.
     * addDocumentApproverOnCommunity sets them for a whole community, and the two lists are read
     * through different calls. The declared exceptions report a missing document and a missing
     * user separately.
     */
    @WebMethod
    @HttpResource(location = "/approval/users")
    @Post
    void addDocumentApproverOnDocument(@WebParam(name = "documentID") long documentID, @WebParam(name = "userID") long userID) throws DocumentObjectNotFoundException, UserNotFoundException, UnauthorizedException;

    /**
     * Community-wide form of addDocumentApproverOnDocument, posted to /approval/communityUsers.
     * The matching read is GET on /approval/communityUsers/{communityID}. Here the community is
     * named by a plain communityID, not by the containerType and containerID pair that the
     * container calls take. An unknown community is reported as CommunityNotFoundException, and an
     * unknown user as UserNotFoundException.
     */
    @WebMethod
    @HttpResource(location = "/approval/communityUsers")
    @Post
    void addDocumentApproverOnCommunity(@WebParam(name = "communityID") long communityID, @WebParam(name = "userID") long userID) throws CommunityNotFoundException, UserNotFoundException, UnauthorizedException;

    /**
     * Return users that can approve changes to this document.
     * 
     * @return collection of approving users.
     */
    @WebMethod
    @HttpResource(location = "/approval/users/{documentID}")
    @Get
    List<WSUser> getDocumentApproversOnDocument(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException;

    /**
     * Return users that can approve changes to documents in this community
     * 
     * @return collection of approving users.
     */
    @WebMethod
    @HttpResource(location = "/approval/communityUsers/{communityID}")
    @Get
    List<WSUser> getDocumentApproversOnCommunity(@WebParam(name = "communityID") long communityID) throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns the user who last modified the document with the given ID.
     * 
     * @return the User who last modified the Document
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/user/{documentID}")
    @Get
    WSUser getUser(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns a list of all the users that are authors of this document. Typically, a document will only have one author, but
     * co-authors are supported as well.
     * 
     * @return a list of WSUser objects that are authors of this document.
     * @throws DocumentObjectNotFoundException
     *             if the document isn't found in the database.
     */
    @WebMethod
    @HttpResource(location = "/authors/{documentID}")
    @Get
    List<WSUser> getAuthors(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Add an author to this document.
     * 
     * @param documentID
     *            the ID of the document
     * @param userID
     *            the ID of the user to add as an author
     */
    @WebMethod
    @HttpResource(location = "/authors")
    @Post
    void addAuthor(@WebParam(name = "documentID") long documentID, @WebParam(name = "userID") long userID) throws DocumentObjectNotFoundException, UserNotFoundException, UnauthorizedException;

    /**
     * Remove an author from this document.
     * 
     * @param documentID
     *            the ID of the document
     * @param userID
     *            the ID of the user to remove as an author
     */
    @WebMethod
    @HttpResource(location = "/authors/{documentID}/{userID}")
    @Delete
    void removeAuthor(@WebParam(name = "documentID") long documentID, @WebParam(name = "userID") long userID) throws UserNotFoundException, DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns all of this document's properties that have non-null values.
     * 
     * @return all the document's properties with non-null values
     * @throws DocumentObjectNotFoundException
     *             if the document no longer exists in the database
     */
    @WebMethod
    @HttpResource(location = "/properties/{documentID}")
    @Get
    List<WSProperty> getDocumentProperties(@WebParam(name = "documentID") long documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns the property <i>value</i>. Null is returned when no corresponding value exists in the database. These are the specific
     * requirements enforced:
     * 
     * <ul>
     * <li>The <i>documentID</i> must correspond to a document in the database.
     * <li><i>name</i> cannot be null or a zero-length <tt>String</tt>.
     * </ul>
     * 
     * @return the <i>value</i> for a property <i>name</i>.
     * @throws IllegalArgumentException
     *             if <i>name</i> is null or <i>documentID</i> does not correspond to a document in the database.
     */
    @WebMethod
    @HttpResource(location = "/properties/{documentID}/{name}")
    @Get
    String getDocumentProperty(@WebParam(name = "name") String name, @WebParam(name = "documentID") long documentID)
            throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Inserts the property <i>key</i> with a <i>value</i>. If the key already exists, its value will be updated. These are the
     * specific requirements enforced:
     * 
     * <ul>
     * <li>The <i>documentID</i> must correspond to a document in the database.
     * <li>The argument <i>key</i> cannot be null or a zero-length <tt>String</tt>
     * <li>The argument <i>value</i> cannot be null.
     * </ul>
     * 
     * @param key the property name.
     * @param value the property value.
     * @throws DocumentObjectNotFoundException if document did not exist in the database.
     */
    @WebMethod
    @HttpResource(location = "/properties")
    @Post
    void setDocumentProperty(@WebParam(name = "name") String key, @WebParam(name = "value") String value, @WebParam(name = "documentID") long documentID)
            throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Deletes the property <i>name</i>. These are the specific requirements enforced:
     * 
     * <ul>
     * <li>If <i>name</i> is null or a zero-length <tt>String</tt>, <i>name</i> will not be deleted nor will an error ocurr.
     * <li>If this document does not have a <i>name</i> an exception will be thrown.
     * </ul>
     * 
     * @param name the property to delete
     * @throws IllegalArgumentException if the <tt>name</tt> does not exist.
     */
    @WebMethod
    @HttpResource(location = "/properties/{documentID}/{name}")
    @Delete
    void deleteDocumentProperty(@WebParam(name = "name") String name, @WebParam(name = "documentID") long documentID)
            throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns an unmodifiable List of attached files associated with this WSDocument.
     * 
     * @return an unmodifiable List of attached files
     * @throws DocumentObjectNotFoundException
     *             if the document is not found in the database
     */
    @WebMethod
    @HttpResource(location = "/attachments/{documentID}")
    @Get
    List<WSAttachment> getAttachmentsByDocumentID(@WebParam(name = "documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns an unmodifiable List of attached files associated with this WSDocument.
     * 
     * @return an unmodifiable List of attached files
     * @throws DocumentObjectNotFoundException
     *             if the document is not found in the database
     */
    @WebMethod
    @HttpResource(location = "/attachementsByInternalDocID/{internalDocID}")
    @Get
    List<WSAttachment> getAttachmentsByInternalDocID(@WebParam(name = "internalDocID") long internalDocID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Adds a file attachment to the document associated with the supplied internal document ID.
     * 
     * @param internalDocID
     *            the value of the document's internal document ID.
     */
    @WebMethod
    @HttpResource(location = "/attachmentsByInternalDocID")
    @Post
    @Deprecated
    void addAttachmentToDocumentByInternalDocID(@WebParam(name = "internalDocID") long internalDocID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            AttachmentException;

    /**
     * Adds a file attachment to the document associated with the supplied documentID.
     * 
     * @param documentID
     *            the value of the document's documentID.
     */
    @WebMethod
    @HttpResource(location = "/attachments")
    @Post
    @Deprecated
    void addAttachmentToDocumentByDocumentID(@WebParam(name = "documentID") String documentID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            AttachmentException;

    /**
     * Adds a byte[] attachment to the document associated with the internal documentID being supplied.
     * 
     * @param internalDocID
     *            the value of the document's internal document ID.
     * 
     */
    @WebMethod
    @HttpResource(location = "/attachmentUploadByInternalDocID")
    @Post
    WSAttachment uploadAttachmentToDocumentByInternalDocID(@WebParam(name = "internalDocID") long internalDocID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            AttachmentException, IOException, UnauthorizedException;

    /**
     * Adds a byte[] attachment to the document associated with the supplied documentID.
     * 
     * @param documentID
     *            the value of the document's documentID.
     * 
     */
    @WebMethod
    @HttpResource(location = "/attachmentUpload")
    @Post
    WSAttachment uploadAttachmentToDocumentByDocumentID(@WebParam(name = "documentID") String documentID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            AttachmentException, IOException, UnauthorizedException;

    /**
     * Returns the number of attachments associated with the document.
     * 
     * @param documentID
     *            the value of the document's documentID.
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/attachmentCount/{documentID}")
    @Get
    int getAttachmentCountByDocumentID(@WebParam(name = "documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns the number of attachments associated with the document.
     * 
     * @param internalDocID
     *            the value of the document's internal document ID.
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/attachmentCountByInternalDocID/{internalDocID}")
    @Get
    int getAttachmentCountByInternalDocID(@WebParam(name = "internalDocID") long internalDocID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Removes an attachment from the document.
     * 
     * @param attachmentID
     *            the ID of the attachment to remove.
     * @throws AttachmentNotFoundException
     *             if the attachment wasn't successfully found in the database
     * @throws AttachmentException
     *             if there is an error deleting the attachment.
     */
    @WebMethod
    @HttpResource(location = "/attachments/{attachmentID}")
    @Delete
    void removeAttachment(@WebParam(name = "attachmentID") long attachmentID) throws AttachmentNotFoundException, AttachmentException, UnauthorizedException;

    /**
     * Adds a file image to the document associated with the supplied documentID.
     * 
     * @param documentID
     *            the value of the document's documentID.
     */
    @WebMethod
    @HttpResource(location = "/images")
    @Post
    void addImageToDocumentByDocumentID(@WebParam(name = "documentID") String documentID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            ImageException, UnauthorizedException;

    /**
     * Adds a byte[] image to the document associated with the supplied internalDocID.
     * 
     * @param internalDocID
     *            the value of the document's internal document ID.
     */
    @WebMethod
    @HttpResource(location = "/imagesByInternalDocID")
    @Post
    void addImageToDocumentByInternalDocID(@WebParam(name = "internalDocID") long internalDocID, @WebParam(name = "name") String name,
            @WebParam(name = "contentType") String contentType, @WebParam(name = "source") byte[] source) throws DocumentObjectNotFoundException,
            ImageException, UnauthorizedException;

    /**
     * Returns the number of images associated with the <tt>Document</tt>.
     * 
     * @param documentID
     *            the value of the document's documentID.
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/imageCount/{documentID}")
    @Get
    int getImageCountByDocumentID(@WebParam(name = "documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns the number of images associated with the <tt>Document</tt>.
     * 
     * @param internalDocID
     *            the value of the document's internal document ID.
     * @throws DocumentObjectNotFoundException
     *             if the document doesn't exist
     */
    @WebMethod
    @HttpResource(location = "/imageCountByInternalDocID/{internalDocID}")
    @Get
    int getImageCountByInternalDocID(@WebParam(name = "internalDocID") long internalDocID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns an unmodifiable List of image attachments associated with this document.
     * 
     * @return an unmodifiable List of image attachments
     * @throws DocumentObjectNotFoundException
     *             if the document is not found in the database
     */
    @WebMethod
    @HttpResource(location = "/images/{documentID}")
    @Get
    List<WSImage> getImagesByDocumentID(@WebParam(name = "documentID") String documentID) throws DocumentObjectNotFoundException, UnauthorizedException;

    /**
     * Returns an unmodifiable List of image attachments associated with this document.
     * 
     * @return an unmodifiable List of image attachments
     * @throws DocumentObjectNotFoundException
     *             if the document is not found in the database
     */
    @WebMethod
    @HttpResource(location = "/imagesByInternalDocID/{internalDocID}")
    @Get
    List<WSImage> getImagesByInternalDocID(@WebParam(name = "internalDocID") long internalDocID) throws DocumentObjectNotFoundException, UnauthorizedException;
}
