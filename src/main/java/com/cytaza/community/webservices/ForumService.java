/*
 * Declares the forum web-service contract. Each operation is published as a SOAP operation through
 * @WebMethod and, through the jra annotations, as an HTTP route chosen by its verb (@Get, @Post,
 * @Put, @Delete) and its path template. Each placeholder, such as {messageID}, matches a @WebParam
 * name, so renaming only one side breaks the match. Several routes share a path and differ only in
 * verb. Filtered queries are POSTs that take a WSResultFilter, and their unfiltered twins are GETs
 * with the id in the path. Missing messages, threads or communities surface as the declared
 * not-found exceptions, and nearly every call also declares UnauthorizedException.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.AttachmentException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.ForumMessageNotFoundException;
import com.cytaza.community.ForumThreadNotFoundException;
import com.cytaza.community.ImageException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;

import java.io.IOException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * portName, serviceName and targetNamespace fix the WSDL names that clients bind to. The same
 * namespace string appears on GroupService and IMService.
 */
@WebService(
    portName = "ForumServicePort",
    serviceName = "ForumService",
    targetNamespace = "http://community.example/webservices"
)
public interface ForumService {

    /**
     * This is the read side of /messages/{messageID}; deleteMessage maps DELETE onto the same
     * template.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messages/{messageID}")
    public WSForumMessage getForumMessage(
            @WebParam(name = "messageID") long messageID)
    throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Takes only the id. deleteMessageAndChildren is the variant that adds a deleteChildren flag.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/messages/{messageID}")
    void deleteMessage(
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * The deleteChildren flag is a second path segment, so this template under the /messages
     * prefix has two placeholders where deleteMessage has one.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/messages/{messageID}/{deleteChildren}")
    void deleteMessageAndChildren(
            @WebParam(name = "messageID") long messageID,
            @WebParam(name = "deleteChildren") boolean deleteChildren) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Declares only UnauthorizedException, unlike the other per-message property calls. An
     * implementation therefore cannot report a missing message through the checked
     * ForumMessageNotFoundException here.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/properties/{messageID}")
    WSProperty[] getMessageProperties(
            @WebParam(name = "messageID") long messageID)
            throws UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/properties/{messageID}/{name}")
    java.lang.String getMessageProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * A POST to /properties has no placeholder, so name, value and messageID are not taken from
     * the URL path. The GET and DELETE property routes do take them from the path.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/properties")
    void setMessageProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "value") java.lang.String value,
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Uses the same /properties/{messageID}/{name} path as getMessageProperty and is told apart
     * only by the DELETE verb.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/properties/{messageID}/{name}")
    void deleteMessageProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Served on its own /unfilteredProperties prefix. Unlike getMessageProperties, it also
     * declares ForumMessageNotFoundException.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/unfilteredProperties/{messageID}")
    WSProperty[] getUnfilteredMessageProperties(
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Lists attachments for one message. On the same /attachments prefix, the deprecated add call
     * uses POST and removeAttachment uses DELETE keyed by attachmentID rather than messageID.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/attachments/{messageID}")
    WSAttachment[] getAttachmentsByMessageID(
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Deprecated and returns nothing. uploadAttachmentToMessage takes the same four parameters and
     * returns a WSAttachment.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/attachments")
    @Deprecated
    void addAttachmentToMessage(
            @WebParam(name = "messageID") long messageID,
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "contentType") java.lang.String contentType,
            @WebParam(name = "source") byte[] source) throws
            AttachmentException,
            ForumMessageNotFoundException,
            IOException,
            UnauthorizedException;

    /**
     * Posts to its own /attachmentUpload path, so it stays apart from the deprecated POST on
     * /attachments while keeping that call's parameters and exceptions.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/attachmentUpload")
    WSAttachment uploadAttachmentToMessage(
            @WebParam(name = "messageID") long messageID,
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "contentType") java.lang.String contentType,
            @WebParam(name = "source") byte[] source) throws
            AttachmentException,
            ForumMessageNotFoundException,
            IOException,
            UnauthorizedException;

    /**
     * Keyed by attachmentID alone. Because no message id is passed, it declares attachment
     * exceptions and no ForumMessageNotFoundException.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/attachments/{attachmentID}")
    void removeAttachment(
            @WebParam(name = "attachmentID") long attachmentID) throws
            AttachmentNotFoundException,
            AttachmentException,
            UnauthorizedException;

    /**
     * Read counterpart of addImageToMessage on the /images prefix, keyed by the message id in the
     * path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/images/{messageID}")
    WSImage[] getImagesByMessageID(
            @WebParam(name = "messageID") long messageID) throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Post
    @HttpResource(location = "/images")
    void addImageToMessage(
            @WebParam(name = "messsageID") long messsageID,
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "contentType") java.lang.String contentType,
            @WebParam(name = "source") byte[] source) throws
            ImageException,
            ForumMessageNotFoundException,
            IOException,
            UnauthorizedException;

    /**
     * The path spells messageIdsByCommunityID, which differs only in letter case from the GET
     * route of getMessageIDsByCommunityID. It keeps {communityID} in the path, while the filter
     * has no placeholder.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messageIdsByCommunityID/{communityID}")
    long[] getMessageIDsByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered GET twin of the call above. It returns bare ids, which a caller can pass one at a
     * time to getForumMessage.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messageIDsByCommunityID/{communityID}")
    long[] getMessageIDsByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Neither communityID nor filter is a placeholder in /messageCountByCommunityID. The GET twin
     * below carries communityID in the path.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messageCountByCommunityID")
    int getMessageCountByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * GET twin of getMessageCountByCommunityIDAndFilter, with no filter and the id in the path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messageCountByCommunityID/{communityID}")
    int getMessageCountByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Thread-scoped form of the community id query. The thread id is not in this POST path, and an
     * unknown thread surfaces as ForumThreadNotFoundException.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messageIDsByThreadID")
    long[] getMessageIDsByThreadIDAndFilter(
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered GET twin of getMessageIDsByThreadIDAndFilter, with {threadID} in the path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messageIDsByThreadID/{threadID}")
    long[] getMessageIDsByThreadID(
            @WebParam(name = "threadID") long threadID) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * POST counterpart of getMessageCountByThreadID that adds a WSResultFilter and moves threadID
     * out of the path.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messageCountByThreadID")
    int getMessageCountByThreadIDAndFilter(
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "filter") WSResultFilter filter)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/messageCountByThreadID/{threadID}")
    int getMessageCountByThreadID(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Returns whole WSForumMessage objects rather than ids. One call therefore replaces
     * getMessageIDsByCommunityIDAndFilter followed by a getForumMessage for each id.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messagesByCommunityID")
    WSForumMessage[] getMessagesByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered GET twin of getMessagesByCommunityIDAndFilter.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messagesByCommunityID/{communityID}")
    WSForumMessage[] getMessagesByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Thread-scoped form of the filtered message query, with no placeholder in its POST path.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messagesByThreadID")
    WSForumMessage[] getMessagesByThreadIDAndFilter(
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered GET twin of getMessagesByThreadIDAndFilter.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messagesByThreadID/{threadID}")
    WSForumMessage[] getMessagesByThreadID(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Keyed by threadID rather than messageID, and returns a single message instead of an array.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/rootMessage/{threadID}")
    WSForumMessage getRootMessage(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Boolean counterpart of getParent for the same messageID.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/hasParent/{messageID}")
    boolean hasParent(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Returns one WSForumMessage found from the given message id, under its own /parentMessage
     * prefix.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/parentMessage/{messageID}")
    WSForumMessage getParent(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * index is an int path segment that selects one child. getChildCount gives the number of
     * children, and getIndexOfChild maps a child id back to an index.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/children/{messageID}/{index}")
    WSForumMessage getChild(
            @WebParam(name = "messageID") long messageID,
            @WebParam(name = "index") int index)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Shares the /children prefix with getChild but has only the messageID segment. Recursive
     * results have their own /recursiveChildren route.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/children/{messageID}")
    WSForumMessage[] getChildren(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/recursiveChildren/{messageID}")
    WSForumMessage[] getRecursiveChildren(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Boolean route beside getChildCount and getChildren for the same message id.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/isLeaf/{messageID}")
    boolean isLeaf(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Served at /recursiveChildCount, apart from getChildCount at /childCount.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/recursiveChildCount/{messageID}")
    int getRecursiveChildCount(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Takes two ids, parentID then messageID, and both appear as path segments in that same order.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/indexOfChild/{parentID}/{messageID}")
    int getIndexOfChild(
            @WebParam(name = "parentID") long parentID,
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/messageDepth/{messageID}")
    int getMessageDepth(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Get
    @HttpResource(location = "/childCount/{messageID}")
    int getChildCount(
            @WebParam(name = "messageID") long messageID)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * Keyed by threadID. Its path is /recusiveMessages, and clients must request that exact
     * spelling.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/recusiveMessages/{threadID}")
    WSForumMessage[] getRecursiveMessages(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * A PUT on /messages, the same path that createMessage uses with POST. The whole
     * WSForumMessage is sent as one parameter.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/messages")
    void updateForumMessage(
            @WebParam(name = "message") WSForumMessage message)
            throws
            ForumMessageNotFoundException,
            UnauthorizedException;

    /**
     * A GET on /threads/{threadID}. DELETE on the same template deletes the thread, and POST on
     * /threads creates one.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/threads/{threadID}")
    WSForumThread getForumThread(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Deprecated, takes no parameters and declares no exceptions. getPopularThreadsByCommunityID
     * is the community-scoped form.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/popularThreads")
    @Deprecated
    WSForumThread[] getPopularThreads();

    /**
     * DELETE on the template that getForumThread reads.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/threads/{threadID}")
    void deleteThread(
            @WebParam(name = "threadID") long threadID)
            throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Declares the broader NotFoundException rather than a thread- or community-specific one. Both
     * ids travel with the PUT and not in the path.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/moveThread")
    void moveThread(
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "communityID") long communityID)
            throws
            NotFoundException,
            UnauthorizedException;

    /**
     * Takes a containerType and containerID where moveThread takes a communityID, and declares the
     * same exceptions.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/moveThreadToContainer")
    void moveThreadToContainer(
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID)
            throws
            NotFoundException,
            UnauthorizedException;

    /**
     * Thread counterpart of getMessageProperties on its own /threadProperties prefix. Unlike that
     * call, it also declares a not-found exception.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/threadProperties/{threadID}")
    WSProperty[] getThreadProperties(
            @WebParam(name = "threadID") long threadID) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Keeps the reversed order of getMessageProperty: name first in the signature, threadID first
     * in the path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/threadProperties/{threadID}/{name}")
    java.lang.String getThreadProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "threadID") long threadID) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * A POST to /threadProperties with no placeholders, matching setMessageProperty with threadID
     * in place of messageID.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/threadProperties")
    void setThreadProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "value") java.lang.String value,
            @WebParam(name = "threadID") long threadID) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * As in deleteMessageProperty, the name and id are taken from the path.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/threadProperties/{threadID}/{name}")
    void deleteThreadProperty(
            @WebParam(name = "name") java.lang.String name,
            @WebParam(name = "threadID") long threadID) throws
            ForumThreadNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered GET twin of getThreadsByCommunityIDAndFilter, with {communityID} in the path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/threadsByCommunityID/{communityID}")
    WSForumThread[] getThreadsByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * POST form of the thread list that takes a WSResultFilter.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/threadsByCommunityID")
    WSForumThread[] getThreadsByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter)
            throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Unfiltered thread count, with the community id as a path segment.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/threadCountByCommunityID/{communityID}")
    int getThreadCountByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Filtered thread count, where neither parameter is a placeholder.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/threadCountByCommunityID")
    int getThreadCountByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * Community-scoped popular thread list, with the id in the path and declared not-found and
     * authorization failures.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/popularThreadsByCommunityID/{communityID}")
    WSForumThread[] getPopularThreadsByCommunityID(
            @WebParam(name = "communityID") long communityID) throws
            CommunityNotFoundException,
            UnauthorizedException;

    /**
     * A POST on /threads that passes the author's userID as an explicit parameter. Besides
     * not-found and authorization failures, it declares RejectedException.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/threads")
    WSForumThread createThread(
            @WebParam(name = "subject") java.lang.String subject,
            @WebParam(name = "body") java.lang.String body,
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "userID") long userID) throws
            RejectedException,
            NotFoundException,
            UnauthorizedException;

    /**
     * Takes the createThread parameters with containerType and containerID in place of
     * communityID, mirroring moveThreadToContainer.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/createThreadInContainer")
    WSForumThread createThreadInContainer(
            @WebParam(name = "subject") java.lang.String subject,
            @WebParam(name = "body") java.lang.String body,
            @WebParam(name = "containerType") int containerType,
            @WebParam(name = "containerID") long containerID,
            @WebParam(name = "userID") long userID)
            throws
            RejectedException,
            NotFoundException,
            UnauthorizedException;

    /**
     * Adds a message to the thread given by threadID. It shares /messages with updateForumMessage
     * (PUT), and /messages/{messageID} takes GET and DELETE.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messages")
    WSForumMessage createMessage(
            @WebParam(name = "subject") java.lang.String subject,
            @WebParam(name = "body") java.lang.String body,
            @WebParam(name = "threadID") long threadID,
            @WebParam(name = "userID") long userID) throws
            RejectedException,
            NotFoundException, UnauthorizedException;

    /**
     * Takes a messageID where createMessage takes a threadID, and posts to its own /replyMessage
     * path.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/replyMessage")
    WSForumMessage createReplyMessage(
            @WebParam(name = "subject") java.lang.String subject,
            @WebParam(name = "body") java.lang.String body,
            @WebParam(name = "messageID") long messageID,
            @WebParam(name = "userID") long userID) throws RejectedException,
            NotFoundException,
            UnauthorizedException;
            
    /**
     * Deprecated. It has the parameters and return type of getMessageCountByCommunityIDAndFilter
     * but its own path, and it declares the broader NotFoundException.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messageCountsByCommunityID")
    @Deprecated
    int getMessageCountsByCommunityIDAndFilter(
            @WebParam(name = "communityID") long communityID,
            @WebParam(name = "filter") WSResultFilter filter)
    throws NotFoundException, UnauthorizedException;
}
