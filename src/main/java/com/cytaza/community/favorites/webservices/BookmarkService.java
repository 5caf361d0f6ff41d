package com.cytaza.community.favorites.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.NotFoundException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * Web service and REST mapping for bookmarks; each method is published both as a SOAP operation
 * and at the HTTP path in its HttpResource.
 */
@WebService(targetNamespace = "http://cytaza.com/clearspace/webservices", serviceName = "BookmarkService", portName = "BookmarkServicePort")
public interface BookmarkService {

    /**
     * Creates a bookmark on behalf of the creator to be owned by the owner and pointing to the specified location
     *
     * @param onBehalfOfUserId the ID of the creator
     * @param ownerId the ID of the owner
     * @param objectType the object type
     * @param objectId the object ID
     * @param subject the bookmark subject
     * @param body the bookmark body
     * @return the new bookmark
     * @throws NotFoundException thrown if the object is not found
     */
    @WebMethod
    @Post
    @HttpResource(location="/bookmarks")
    WSBookmark createBookmark(@WebParam(name = "creatorId") long onBehalfOfUserId,
                              @WebParam(name = "ownerId") long ownerId,
                              @WebParam(name = "objectType") int objectType,
                              @WebParam(name = "objectId") long objectId,
                              @WebParam(name = "subject") String subject,
                              @WebParam(name = "body") String body)
        throws NotFoundException;


    /**
     * Retrieves a bookmark.
     *
     * @param bookmarkID the ID of the bookmark
     * @return the bookmark
     * @throws com.cytaza.base.UnauthorizedException
     *          if the user requesting the bookmark is not permitted
     *          to view the bookmark
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarks/{bookmarkId}")
    WSBookmark getBookmark(@WebParam(name = "bookmarkId") long bookmarkID)
            throws UnauthorizedException;

    /**
     * Retrieves all visible favorites.
     *
     * @return the list of favorites in the community
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarks")
    WSBookmark[] getBookmarks();

    /**
     * Returns the number of bookmarks.
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarkCount")
    int getBookmarkCount();

    /**
     * Retrieves bookmarks associated with the specified object.
     *
     * @param objectType the type of the object
     * @param objectID the ID of the object
     * @return the list of favorites associated with the object
     * @throws NotFoundException if the object doesn't exist
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarksByObject/{objectType}/{objectId}")
    WSBookmark[] getBookmarksByObject(@WebParam(name = "objectType") int objectType,
                                @WebParam(name = "objectId") long objectID) throws NotFoundException;

    /**
     * Returns the number of bookmarks associated with the specified object.
     *
     * @param objectType the type of the object
     * @param objectID the ID of the object
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarkCountByObject/{objectType}/{objectId}")
    int getBookmarkCountByObject(@WebParam(name = "objectType") int objectType,
                                 @WebParam(name = "objectId") long objectID) throws NotFoundException;

    /**
     * Retrieves the list of bookmarks the user created.
     *
     * @param userID the ID of the user that created the favorites
     * @return the list of bookmarks the user created
     * @throws NotFoundException if the user doesn't exist
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarksByUser/{userId}")
    WSBookmark[] getBookmarksByUser(@WebParam(name = "userId") final long userID) throws NotFoundException;

    /**
     * Returns the number of bookmarks the user created.
     *
     * @param userID the ID of the user that created the bookmarks
     */
    @WebMethod
    @Get
    @HttpResource(location="/bookmarkCountByUser/{userId}")
    int getBookmarkCountByUser(@WebParam(name = "userId") long userID) throws NotFoundException;


    /**
     * Deletes the bookmark at /bookmarks/{bookmarkId}, the same path getBookmark reads with GET;
     * throws UnauthorizedException when the caller may not delete it.
     */
    @WebMethod
    @Delete
    @HttpResource(location="/bookmarks/{bookmarkId}")
    void deleteBookmark(@WebParam(name = "bookmarkId") long bookmarkID) throws UnauthorizedException;
}
