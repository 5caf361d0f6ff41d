/*
 * Declares the remote contract for watches, where a user watches another user, a forum thread or a
 * community. JAX-WS annotations publish each method as a web-service operation, and the JRA
 * annotations map the same method to an HTTP GET, POST or DELETE on a resource path. Writes take
 * the watching userID plus the watched object's ID; reads either name one object or take an int
 * objectType to cover every watch of that kind. deleteWatch takes a whole WSWatch rather than
 * separate IDs.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.ForumThreadNotFoundException;
import com.cytaza.community.NotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * <p>Allow basic watch operations via Web Services.</p>
 *
 */
@WebService(targetNamespace="http://cytaza.com/clearspace/webservices", serviceName="WatchService", portName="WatchServicePort")
public interface WatchService {

    /**
     * Interface fields are implicitly public static final, so these object-type codes for the int
     * objectType parameters are inlined into code that uses them, and changing one needs that code
     * recompiled.
     */
    int OBJECT_THREAD = 1;
    int OBJECT_COMMUNITY = 14;
    int OBJECT_USER = 3;

    /**
     * The getter and setDeleteDays share the path /deleteDays, so only the HTTP method (GET or
     * POST) tells the two operations apart; only the setter declares UnauthorizedException.
     */
    @WebMethod
    @Get @HttpResource(location="/deleteDays")
    int getDeleteDays();

    @WebMethod
    @Post @HttpResource(location="/deleteDays")
    void setDeleteDays(@WebParam(name="deleteDays") int deleteDays) throws UnauthorizedException;

    /**
     * The create operations POST to a collection path and carry both IDs as named parameters, not
     * path segments; the returned WSWatch describes the watch for the given pair.
     */
    @WebMethod
    @Post @HttpResource(location="/userWatches")
    WSWatch createUserWatch(@WebParam(name="userID") long userID, @WebParam(name="watchedUserID") long watchedUserID)
            throws UserNotFoundException, UnauthorizedException;

    @WebMethod
    @Post @HttpResource(location="/threadWatches")
    WSWatch createThreadWatch(@WebParam(name="userID") long userID, @WebParam(name="threadID") long threadID)
            throws UserNotFoundException, ForumThreadNotFoundException, UnauthorizedException;

    @WebMethod
    @Post @HttpResource(location="/communityWatches")
    WSWatch createCommunityWatch(@WebParam(name="userID") long userID, @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException, UnauthorizedException;

    /**
     * Each {name} placeholder in a location is filled from the parameter with the same WebParam
     * name, so renaming a parameter means editing its path template too.
     */
    @WebMethod
    @Get @HttpResource(location="/communityWatches/count/{userID}/{communityID}")
    int getCommunityWatchCount(@WebParam(name="userID") long userID, @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException, UnauthorizedException;

    /**
     * Counts by type code alone, with no object ID, so it covers every watch the user holds of
     * that type.
     */
    @WebMethod
    @Get @HttpResource(location="/watches/count/{userID}/{objectType}")
    int getTotalWatchCount(@WebParam(name="userID") long userID, @WebParam(name="objectType") int objectType)
            throws UserNotFoundException, UnauthorizedException;

    @WebMethod
    @Get @HttpResource(location="/watches/{userID}/{objectType}")
    List<WSWatch> getWatchList(@WebParam(name="userID") long userID, @WebParam(name="objectType") int objectType)
            throws UserNotFoundException, UnauthorizedException;

    /**
     * Returns a bare long array rather than WSWatch objects, unlike getWatchList.
     */
    @WebMethod
    @Get @HttpResource(location="/allCommunityWatches/{userID}/{communityID}")
    long[] getCommunityWatches(@WebParam(name="userID") long userID, @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException, UnauthorizedException;

    /**
     * The single-watch getters use the same collection paths as the create methods, but under GET
     * with both IDs in the path.
     */
    @WebMethod
    @Get @HttpResource(location="/userWatches/{userID}/{watchedUserID}")
    WSWatch getUserWatch(@WebParam(name="userID") long userID, @WebParam(name="watchedUserID") long watchedUserID)
            throws UserNotFoundException, UnauthorizedException;

    @WebMethod
    @Get @HttpResource(location="/threadWatches/{userID}/{threadID}")
    WSWatch getThreadWatch(@WebParam(name="userID") long userID, @WebParam(name="threadID") long threadID)
            throws UserNotFoundException, ForumThreadNotFoundException, UnauthorizedException;

    @WebMethod
    @Get @HttpResource(location="/communityWatches/{userID}/{communityID}")
    WSWatch getCommunityWatch(@WebParam(name="userID") long userID, @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException, UnauthorizedException;

    /**
     * The boolean checks declare different exceptions: isThreadWatched declares the general
     * NotFoundException, and isUserWatched declares no UnauthorizedException.
     */
    @WebMethod
    @Get @HttpResource(location="/isCommunityWatched/{userID}/{communityID}")
    boolean isCommunityWatched(@WebParam(name="userID") long userID, @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException, UnauthorizedException;

    @WebMethod
    @Get @HttpResource(location="/isThreadWatched/{userID}/{threadID}")
    boolean isThreadWatched(@WebParam(name="userID") long userID, @WebParam(name="threadID") long threadID)
            throws NotFoundException, UnauthorizedException;

    @WebMethod
    @Get @HttpResource(location="/isUserWatched/{userID}/{watchedUserID}")
    boolean isUserWatched(@WebParam(name="userID") long userID, @WebParam(name="watchedUserID") long watchedUserID)
            throws UserNotFoundException;

    /**
     * The path template needs userID, objectID and objectType, but the only parameter is a
     * WSWatch, so those values have to be taken from the watch object itself.
     */
    @WebMethod
    @Delete @HttpResource(location="/watches/{userID}/{objectID}/{objectType}")
    void deleteWatch(@WebParam(name="watch") WSWatch watch) throws NotFoundException, UnauthorizedException;

    /**
     * Shares the /users prefix with getWatchUsers; the HTTP method and the number of path segments
     * separate the two.
     */
    @WebMethod
    @Delete @HttpResource(location="/users/{userID}")
    void deleteWatches(@WebParam(name="userID") long userID) throws UserNotFoundException, UnauthorizedException;

    /**
     * Declares no checked exceptions, and watchType is a separate int alongside objectType.
     */
    @WebMethod
    @Get @HttpResource(location="/users/{objectType}/{objectID}/{watchType}")
    List<WSUser> getWatchUsers(@WebParam(name="objectType") int objectType, @WebParam(name="objectID") long objectID,
                               @WebParam(name="watchType") int watchType);
}
