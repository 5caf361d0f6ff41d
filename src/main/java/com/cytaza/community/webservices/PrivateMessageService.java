package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.PrivateMessageFolderNotFoundException;
import com.cytaza.community.PrivateMessageNotFoundException;
import com.cytaza.community.PrivateMessageRejectedException;
import com.cytaza.community.RejectedException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * <p>Service for managing private messages.</p>
 *
 */
@WebService(portName = "PrivateMessageServicePort", serviceName = "PrivateMessageService", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface PrivateMessageService {

    /**
     * Returns true if private messages are enabled.
     *
     * @return true if private messages are enabled
     */
    @WebMethod
    @Get
    @HttpResource(location = "/privateMessagesEnabled")
    boolean isPrivateMessagesEnabled();

    /**
     * Returns a list of private messages for a user
     *
     * @param userID the user to retrieve messages
     * @param folderID the folder of messages to return
     * @return a list of private messages for a user
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userMesages/{userID}/{folderID}")
    WSPrivateMessage[] getMessages(@WebParam(name = "userID") long userID, @WebParam(name = "folderID") long folderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException, UnauthorizedException;

    /**
     * Deletes one message owned by the given user. Both IDs appear in the path, so the message is
     * addressed through its owner. The method declares a folder-not-found exception even though it
     * takes no folder parameter. Callers must handle it along with user-not-found and
     * message-not-found.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/userMessages/{userID}/{messageID}")
    void deleteMessage(@WebParam(name = "userID") long userID, @WebParam(name = "messageID") long messageID) throws UserNotFoundException, PrivateMessageFolderNotFoundException, PrivateMessageNotFoundException, UnauthorizedException;

    /**
     * Moves a message from one folder to another
     *
     * @param userID the user that owns the messages and folders
     * @param messageID the ID of the message to move
     * @param destinationFolderID the destination folder ID
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     * @throws PrivateMessageNotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/moveMessage")
    void moveMessage(@WebParam(name = "userID") long userID, @WebParam(name = "messageID") long messageID, @WebParam(name = "destinationFolderID") int destinationFolderID) throws UserNotFoundException, PrivateMessageFolderNotFoundException, PrivateMessageNotFoundException, UnauthorizedException;

    /**
     * Returns the total number of messages for a user across all folders
     *
     * @param userID the user that owns the messages
     * @return the total number of messages for a user across all folders
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messageCount/{userID}")
    int getMessageCount(@WebParam(name = "userID") long userID) throws UnauthorizedException, UserNotFoundException;

    /**
     * Returns the total number of messages for a user in the specified folder
     *
     * @param userID the user that owns the messages
     * @param folderID the folder of messages to count
     * @return the total number of messages for a user in the specified folder
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messsageCount/{userID}/{folderID}")
    int getMessageCountForFolder(@WebParam(name = "userID") long userID, @WebParam(name = "folderID") int folderID) throws UnauthorizedException, UserNotFoundException, PrivateMessageFolderNotFoundException;

    /**
     * Returns the total number of unread messages for a user across all folders
     *
     * @param userID the user that owns the messages
     * @return the total number of unread messages for a user across all folders
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/unreadMessageCount/{userID}")
    int getUnreadMessageCount(@WebParam(name = "userID") long userID) throws UnauthorizedException, UserNotFoundException;

    /**
     * Returns the total number of unread messages for a user in the specified folder
     *
     * @param userID the user that owns the messages
     * @param folderID the folder of messages to count
     * @return the total number of unread messages for a user in the specified folder
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/unreadMessageCount/{userID}/{folderID}")
    int getUnreadMessageCountForFolder(@WebParam(name = "userID") long userID, @WebParam(name = "folderID") int folderID) throws UnauthorizedException, UserNotFoundException, PrivateMessageFolderNotFoundException;

    /**
     * Returns for a user a list of all custom folders defined. Note: custom folders do not
     * include the inbox, sent messages or draft folders.
     *
     * @return a list of all custom folders defined.
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/folders/{userID}")
    WSPrivateMessageFolder[] getFolders(@WebParam(name = "userID") long userID) throws UnauthorizedException, UserNotFoundException;

    /**
     * Returns a private message folder
     *
     * @param userID the user that owns the message and folder
     * @param folderID the ID of the folder being returned
     * @return a private message folder
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/folders/{userID}/{folderID}")
    WSPrivateMessageFolder getFolder(@WebParam(name = "userID") long userID, @WebParam(name = "folderID") int folderID) throws PrivateMessageFolderNotFoundException, UnauthorizedException, UserNotFoundException;

    /**
     * Creates a private message folder with the specified name.
     *
     * @param userID the user that owns the folder being created
     * @param name the name of the new folder
     * @return a new private message folder with the specified name
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/folders")
    WSPrivateMessageFolder createFolder(@WebParam(name = "userID") long userID, @WebParam(name = "name") String name) throws UnauthorizedException, UserNotFoundException;

    /**
     * Deletes a private message folder. All messages inside of the folder to delete
     * will be moved to the Inbox.
     *
     * @param userID the user that owns the folder being deleted
     * @param folderID the ID of the folder being deleted
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     * @throws PrivateMessageFolderNotFoundException
     */
    @WebMethod
    @Delete
    @HttpResource(location="/folders/{userID}/{folderID}")
    void deleteFolder(@WebParam(name = "userID") long userID, @WebParam(name = "folderID") int folderID) throws UnauthorizedException, UserNotFoundException, PrivateMessageFolderNotFoundException;

    /**
     * Returns a private message.
     *
     * @param privateMessageID the ID of the private message to lookup
     * @return a private message
     * @throws UnauthorizedException
     * @throws PrivateMessageNotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/messages/{privateMessageID}")
    WSPrivateMessage getMessage(@WebParam(name = "privateMessageID") long privateMessageID) throws UnauthorizedException, PrivateMessageNotFoundException;

    /**
     * Creates a default message from the sender specified
     *
     * @return a new default message from the sender specified
     * @throws UnauthorizedException
     * @throws UserNotFoundException
     * @throws RejectedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/messages")
    WSPrivateMessage createMessage(@WebParam(name = "senderID") long senderID) throws UnauthorizedException, UserNotFoundException, RejectedException;

    /**
     * Saves a private message as a draft.
     *
     * @param privateMessage the message to create
     * @throws UnauthorizedException
     * @throws com.cytaza.community.PrivateMessageRejectedException
     * @throws UserNotFoundException
     * @throws RejectedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/saveDraft")
    void saveMessageAsDraft(@WebParam(name = "privateMessage") WSPrivateMessage privateMessage) throws UnauthorizedException, PrivateMessageRejectedException, UserNotFoundException, RejectedException;

    /**
     * Sends a message to the recipient specified.
     *
     * @param privateMessage the message to send
     * @param recipientID the recipient to send the message to
     * @param copyToSentFolder true if copy should be placed in the Sent folder
     * @throws UnauthorizedException
     * @throws PrivateMessageRejectedException
     * @throws UserNotFoundException
     * @throws RejectedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/sendMessage")
    void sendMessage(@WebParam(name = "privateMessage") WSPrivateMessage privateMessage, @WebParam(name = "recipientID") long recipientID, @WebParam(name = "copyToSentFolder") boolean copyToSentFolder) throws UnauthorizedException, PrivateMessageRejectedException, UserNotFoundException, RejectedException;
}
