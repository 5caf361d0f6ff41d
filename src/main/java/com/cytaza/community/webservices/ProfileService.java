package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentException;
import com.cytaza.community.NotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * <p>This interface forms the basis for the social networking actions within Clearspace.</p>
 *
 */
@WebService(portName = "ProfileServicePort", serviceName = "ProfileService", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface ProfileService {

    /**
     * Returns the profile for a given <code>User</code>. The profile object is essentially a custom property
     * map tied to a particular user allowing a variety of extra information to be associated with a
     * <code>User</code> in the system.
     *
     * @return the user profile.
     * @param userID the id of the user whose profile we want
     * @throws com.cytaza.base.UserNotFoundException if userID is not associated with an actual user
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location = "/profiles/{userID}")
    List<WSUserProfile> getProfile(@WebParam(name = "userID") long userID) throws UserNotFoundException, UnauthorizedException;

    /***
     * Sets the a custom profile field for a user.
     *
     * @param userID the id of the user to set profiles for
     * @param profiles the profile information
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     * @throws UnauthorizedException
     */
    @WebMethod
    @Put
    @HttpResource(location = "/profiles")
    void setProfile(@WebParam(name = "userID") long userID, @WebParam(name="profile") List<WSUserProfile> profiles) throws UserNotFoundException, UnauthorizedException;

    /**
     * Adds a single profile entry for the user over POST on "/profiles". setProfile uses the same
     * path with PUT and takes a whole list. Both methods name their SOAP part "profile", so the
     * HTTP method and the payload shape are what tell them apart.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/profiles")
    void addProfile(@WebParam(name = "userID") long userID, @WebParam(name="profile") WSUserProfile profile) throws UserNotFoundException, UnauthorizedException;

    /**
     * Deletes the profile field for a user.
     *
     * @param userID the id of the user to set profiles for
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     * @throws UnauthorizedException
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/profiles/{userID}")
    void deleteProfileByUserID(@WebParam(name = "userID") long userID) throws UserNotFoundException, UnauthorizedException;

    /**
     * Deletes a profile field.
     *
     * @param fieldID the id of the field to delete
     * @throws UnauthorizedException
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/fields/{fieldID}")
    void deleteProfileByID(@WebParam(name = "fieldID") long fieldID) throws UnauthorizedException;

    /**
     * Sets the profile image for a user.
     *
     * @param userID the ID of the object profile is being set for.
     * @param mimeType the mime type of the image data
     * @param data the image data in a byte[]
     * @throws UserNotFoundException if a user doesn't match the provided user ID
     * @throws AttachmentException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Post
    @HttpResource(location = "/images")
    void setProfileImage(@WebParam(name = "userID") long userID, @WebParam(name = "mimeType") String mimeType, @WebParam(name = "data") byte[] data)
            throws UserNotFoundException, AttachmentException, UnauthorizedException;

    /**
     * Returns a user's profile image in the form of a <code>byte[]</code>.
     * @param userID the userID of the user
     * @return the author's profile image
     * @throws UserNotFoundException if the provided user ID does not match a user
     */
    @WebMethod
    @Get
    @HttpResource(location = "/images/{userID}")
    byte[] getProfileImage(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * @return the maximum length of a status message
     */
    @WebMethod
    @Get
    @HttpResource(location = "/statusMessagesMaxLength")
    int getStatusMessageMaxLength();

    /**
     * Returns the most recent {@link WSUserStatus} update for the user.
     *
     * @return the most recent user status update.
     * @throws UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Get
    @HttpResource(location = "/currentStatus/{userID}")
    WSUserStatus getCurrentStatus(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns the corresponding {@link WSUserStatus} with <tt>statusID</tt>.
     *
     * @return UserStatus corresponding to statusID
     * @throws NotFoundException if a status with given id is not found in the system
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userStatus/{statusID}")
    WSUserStatus getUserStatus(@WebParam(name = "statusID") long statusID) throws NotFoundException;

    /**
     * Returns status updates that occurred the previous day.
     *
     * @return list of status updates the previous day.
     * @param userID the user to retrieve status updates for
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Get
    @HttpResource(location = "/yesterdaysStatus/{userID}")
    List<WSUserStatus> getYesterdaysStatusUpdates(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns status updates that occurred the current day.
     *
     * @return list of status updates that occurred the current day.
     * @param userID the user to retrieve status updates for
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Get
    @HttpResource(location = "/todaysStatus/{userID}")
    List<WSUserStatus> getTodaysStatusUpdates(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns true if users can post status updates.
     *
     * @return true if status updates are allowed.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/statusUpdatesEnabled")
    boolean isStatusUpdatesEnabled();

    /**
     * Returns a list of recent status updates for the user.
     *
     * @return a list of recent status updates for the user.
     * @param userID the user to retrieve status updates for
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Get
    @HttpResource(location = "/status/{userID}")
    List<WSUserStatus> getRecentStatusUpdatesForUser(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns all recent status updates.
     *
     * @return all recent status updates.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/status")
    List<WSUserStatus> getRecentStatusUpdates();

    /**
     * Sets the most recent {@link WSUserStatus} update for the user.
     *
     * @param newStatus the status update for the user.
     * @param userID the user to set a new status for
     * @return the status update that was created
     * @throws UnauthorizedException if status updates are disabled or if the length of <tt>newStatus</tt>
     *                               is longer than getStatusMessageMaxLength()
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Post
    @HttpResource(location = "/status")
    WSUserStatus setCurrentStatus(@WebParam(name = "userID") long userID, @WebParam(name = "statusMessage") String newStatus) throws UnauthorizedException, UserNotFoundException;

    /**
     * Deletes all {@link WSUserStatus} update entries for the user.
     *
     * @param userID delete all status updates for a specific user
     * @throws com.cytaza.base.UserNotFoundException if a user doesn't match the provided user ID
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/status/{userID}")
    void deleteUserStatus(@WebParam(name = "userID") long userID) throws UnauthorizedException, UserNotFoundException;
}
