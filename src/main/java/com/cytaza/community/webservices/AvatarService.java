/*
 * Web service contract for avatars: creating one from raw image bytes for an owner, choosing a
 * user's active avatar, fetching or deleting avatars, and reading or changing settings such as
 * size limits, resizing, per-user limits and moderation. Each method is both a SOAP operation and
 * an HTTP resource. Most settings use one path for a GET accessor and a POST mutator, and most
 * mutators declare UnauthorizedException.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.AvatarException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

@WebService(serviceName="AvatarService", portName="AvatarServicePort",
targetNamespace="http://cytaza.com/clearspace/webservices")
public interface AvatarService {

    /**
     * Takes the image as a byte array plus its content type and a name; failures surface as
     * UserNotFoundException or AvatarException.
     */
    @HttpResource(location="/avatars")
    @Post
    @WebMethod
    WSAvatar createAvatar(@WebParam(name="ownerID") long ownerID, @WebParam(name="name") String name, @WebParam(name="contentType") String contentType, @WebParam(name="data") byte[] data) throws UserNotFoundException, AvatarException, UnauthorizedException;

    /**
     * Both IDs arrive as parameters of a POST to a fixed path, while the GET on
     * /activeAvatar/{userID} reads the active avatar back.
     */
    @HttpResource(location="/activeAvatar")
    @Post
    @WebMethod
    void setActiveAvatar(@WebParam(name="userID") long userID, @WebParam(name="avatarID") long avatarID) throws UnauthorizedException, UserNotFoundException;

    /**
     * Lookup uses /avatarByID/{avatarID} but deletion uses /avatar/{avatarID}; a missing avatar is
     * reported as AttachmentNotFoundException.
     */
    @HttpResource(location="/avatarByID/{avatarID}")
    @Get
    @WebMethod
    WSAvatar getAvatar(@WebParam(name="avatarID")long avatarID) throws AttachmentNotFoundException ;

    @HttpResource(location = "/avatarsByUser/{userID}")
    @Get
    @WebMethod
    List<WSAvatar> getAvatars(@WebParam(name="userID")long userID) throws UserNotFoundException ;

    @HttpResource(location="/activeAvatar/{userID}")
    @Get
    @WebMethod
    WSAvatar getActiveAvatar(@WebParam(name="userID")long userID) throws UserNotFoundException, AttachmentNotFoundException ;

    @HttpResource(location="/globalAvatars")
    @Get
    @WebMethod
    List<WSAvatar> getGlobalAvatars();

    @HttpResource(location="/avatar/{avatarID}")
    @Delete
    @WebMethod
    void deleteAvatar(@WebParam(name="avatarID")long avatarID) throws UnauthorizedException;

    /**
     * Read-only flag: unlike the settings below, it has no POST counterpart here.
     */
    @HttpResource(location="/avatarsEnabled")
    @Get
    @WebMethod
    boolean isAvatarsEnabled();

    /**
     * Height and width limits are separate int settings, each read by GET and written by POST on
     * its own path.
     */
    @HttpResource(location="/avatarMaxAllowableHeight")
    @Get
    @WebMethod
    int getMaxAllowableHeight();

    @HttpResource(location="/avatarMaxAllowableHeight")
    @Post
    @WebMethod
    void setMaxAllowableHeight(@WebParam(name="height") int height) throws UnauthorizedException;

    @HttpResource(location="/avatarMaxAllowableWidth")
    @Get
    @WebMethod
    int getMaxAllowableWidth();

    @HttpResource(location="/avatarMaxAllowableWidth")
    @Post
    @WebMethod
    void setMaxAllowableWidth(@WebParam(name="width") int width) throws UnauthorizedException;

    @HttpResource(location="/avatarAllowImageResize")
    @Get
    @WebMethod
    boolean isAllowImageResize();

    /**
     * The POST parameter reuses the getter's name isAllowImageResize.
     */
    @HttpResource(location="/avatarAllowImageResize")
    @Post
    @WebMethod
    void setAllowImageResize(@WebParam(name="isAllowImageResize") boolean isAllowImageResize) throws UnauthorizedException;

    @HttpResource(location="/userAvatarsEnabled")
    @Get
    @WebMethod
    boolean isUserAvatarsEnabled();

    /**
     * The POST parameter is named enableCustomAvatars rather than after the path.
     */
    @HttpResource(location="/userAvatarsEnabled")
    @Post
    @WebMethod
    void setUserAvatarsEnabled(@WebParam(name="enableCustomAvatars") boolean enableCustomAvatars);

    /**
     * Per-user limit as an int; getAvatarCount reports one user's count by ID and declares
     * UserNotFoundException.
     */
    @HttpResource(location="/maxUserAvatars")
    @Get
    @WebMethod
    int getMaxUserAvatars();

    @HttpResource(location="/maxUserAvatars")
    @Post
    @WebMethod
    void setMaxUserAvatars(@WebParam(name="max") int max) throws UnauthorizedException;

    @HttpResource(location="/avatarCount/{userID}")
    @Get
    @WebMethod
    int getAvatarCount(@WebParam(name="userID") long userID) throws UserNotFoundException;

    @HttpResource(location="/moderateUserAvatars")
    @Get
    @WebMethod
    boolean isModerateUserAvatars();

    /**
     * Moderation switch for user avatars, written by POST on the same path as its getter.
     */
    @HttpResource(location="/moderateUserAvatars")
    @Post
    @WebMethod
    void setModerateUserAvatars(@WebParam(name="moderateUserAvatars") boolean moderateUserAvatars) throws UnauthorizedException;

    /**
     * The listing declares UnauthorizedException, while the count at /moderationAvatarCount
     * declares no exceptions.
     */
    @HttpResource(location="/moderationAvatars")
    @Get
    @WebMethod
    List<WSAvatar> getModerationAvatars() throws UnauthorizedException;

    @HttpResource(location="/moderationAvatarCount")
    @Get
    @WebMethod
    int getModerationAvatarCount();
}
