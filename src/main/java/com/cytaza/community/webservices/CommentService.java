package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * Web services for manipulating comments on objects including BlogPosts, Documents, and Messages. This interface can be
 * used for both managing comments for a given object or obtaining all comments from a user.
 */
@WebService(
    serviceName = "CommentService",
    portName = "CommentServicePort",
    targetNamespace = "http://vendor.example/clearspace/webservices"
)
public interface CommentService {

    /**
     * Returns the number of comments on a given object.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @return the number of comments on the specified object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/commentcount/{objectType}/{objectID}")
    public int getCommentCount(@WebParam(name = "objectType") int objectType,
                               @WebParam(name = "objectID") long objectID);

    /**
     * Returns the number of comments returned by a filter.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param filter     a complex filter used to limit results returned.
     * @return the number of comments on the specified object.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/comments/count")
    public int getCommentCountWithFilter(@WebParam(name = "objectType") int objectType,
                                         @WebParam(name = "objectID") long objectID,
                                         @WebParam(name = "filter") WSCommentResultFilter filter);

    /**
     * Returns the set of comments on a given object.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @return the comments on the specified object.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/comments/{objectType}/{objectID}")
    public WSComment[] getComments(@WebParam(name = "objectType") int objectType,
                                   @WebParam(name = "objectID") long objectID);

    /**
     * Adds a comment to an object.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param userID     the ID of the user that is adding a comment.
     * @param body       the body of the new comment.
     * @return the new Comment.
     * @throws com.cytaza.community.RejectedException
     *                               if the user is not allowed to post a comment.
     * @throws com.cytaza.community.NotFoundException
     *                               if the object ID wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the user is not authorized to post comments.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/comments")
    public WSComment addComment(@WebParam(name = "objectType") int objectType,
                                @WebParam(name = "objectID") long objectID,
                                @WebParam(name = "userID") long userID,
                                @WebParam(name = "body") String body)
            throws RejectedException, NotFoundException, UnauthorizedException;


    /**
     * Adds a comment as a reply to another comment on an object.
     *
     * @param objectType   the type of object, which can be one of either:
     *                     JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                     JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID     the ID of the object.
     * @param parentID     the parent comment ID.
     * @param authorUserID the ID of the user that is adding a comment.
     * @param body         the body of the new comment.
     * @return the new Comment.
     * @throws com.cytaza.community.RejectedException
     *                               if the user is not allowed to post a comment.
     * @throws com.cytaza.community.NotFoundException
     *                               if the object ID wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the user is not authorized to post comments.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/comments/addChild")
    public WSComment addCommentToComment(@WebParam(name = "objectType") int objectType,
                                         @WebParam(name = "objectID") long objectID,
                                         @WebParam(name = "commentID") long parentID,
                                         @WebParam(name = "userID") long authorUserID,
                                         @WebParam(name = "body") String body)
            throws NotFoundException, RejectedException, UnauthorizedException;

    /**
     * Updates a comment.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param theComment a comment representing the values to update to the given comment.
     * @throws com.cytaza.community.NotFoundException
     *                               if the object ID wasn't found.
     * @throws com.cytaza.community.RejectedException
     *                               if the comment was not accepted by the object.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the current user is not authorized to update the comment.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/comments")
    public void updateComment(@WebParam(name = "objectType") int objectType,
                                @WebParam(name = "objectID") long objectID,
                                @WebParam(name = "comment") WSComment theComment)
            throws NotFoundException, RejectedException, UnauthorizedException;

    /**
     * Deletes a comment.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param commentID  the ID of the comment to delete.
     * @throws com.cytaza.community.NotFoundException
     *                               if the comment wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the current user is not authorized to delete a comment.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/comments/{objectType}/{objectID}/{commentID}")
    public void deleteComment(@WebParam(name = "objectType") int objectType, @WebParam(name = "objectID") long objectID, @WebParam(name = "commentID") long commentID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Deletes a comment.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param commentID  the ID of the comment to delete.
     * @param recursive  whether replies to the comment are deleted as well.
     * @throws com.cytaza.community.NotFoundException
     *                               if the comment wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the current user is not authorized to delete a comment.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/comments/recursiveDelete/{objectType}/{objectID}/{commentID}/{recursive}")
    public void deleteCommentRecursive(@WebParam(name = "objectType") int objectType,
                                       @WebParam(name = "objectID") long objectID,
                                       @WebParam(name = "commentID") long commentID,
                                       @WebParam(name = "recursive") boolean recursive)
            throws NotFoundException, UnauthorizedException;

    /**
     * Deletes all comments for an object.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @throws com.cytaza.community.NotFoundException
     *                               if the object wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the current user is not authorized to delete a comment.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/comments/{objectType}/{objectID}")
    public void deleteAllComments(@WebParam(name = "objectType") int objectType, @WebParam(name = "objectID") long objectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns a single comment from an object.
     *
     * @param objectType the type of object, which can be one of either:
     *                   JiveConstants.DOCUMENT, JiveConstants.DOCUMENTREPLY, JiveConstants.MESSAGE,
     *                   JiveConstants.BLOGPOST, JiveConstants.ANNOUNCEMENT
     * @param objectID   the ID of the object.
     * @param commentID  the ID of the comment to retrieve.
     * @return the comment.
     * @throws com.cytaza.community.NotFoundException
     *                               if the comment wasn't found.
     * @throws com.cytaza.base.UnauthorizedException
     *                               if the current user is not authorized to view the comment.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/comments/{objectType}/{objectID}/{commentID}")
    public WSComment getComment(@WebParam(name = "objectType") int objectType,
                                @WebParam(name = "objectID") long objectID,
                                @WebParam(name = "commentID") long commentID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns the number of comments that a given user has made on all content in the system.
     *
     * @param userID the ID of the user to get the comment count for.
     * @return the number of comments that the user has made.
     * @throws UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/usercommentcount/{userID}")
    public int getUserContentCommentCount(@WebParam(name = "userID") long userID) throws UserNotFoundException;


    /**
     * Returns the Comments placed by a User on other content.
     *
     * @param userID the ID of the user.
     * @return the comments that the user has made on other content.
     * @throws com.cytaza.base.UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/usercomments/{userID}")
    public WSComment[] getUserContentComments(@WebParam(name = "userID") long userID) throws UserNotFoundException;


    /**
     * Returns the number of comments a given user has made on all content in the system with the use of a filter.
     *
     * @param userID the ID of the user to get the comment count for.
     * @param filter a complex filter used to limit results returned.
     * @return the number of comments that the user has made with the use of a filter.
     * @throws UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/comments/user/count")
    public int getUserContentCommentCountWithFilter(@WebParam(name = "userID") long userID, @WebParam(name = "filter") WSUserContentCommentResultFilter filter) throws UserNotFoundException;

    /**
     * Returns the Comments placed by a User on other content with the use of a filter.
     *
     * @param userID the ID of the user.
     * @param filter a complex filter used to limit results returned.
     * @return the comments that the user has made on other content.
     * @throws com.cytaza.base.UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/comments/user")
    public WSComment[] getUserContentCommentsWithFilter(@WebParam(name = "userID") long userID, @WebParam(name = "filter") WSUserContentCommentResultFilter filter) throws UserNotFoundException;
}
