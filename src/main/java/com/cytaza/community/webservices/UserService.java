package com.cytaza.community.webservices;

import com.cytaza.base.EmailAlreadyExistsException;
import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserAlreadyExistsException;
import com.cytaza.base.UserNotFoundException;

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
 * Provides an interface to the user service.
 */
@WebService(serviceName = "UserService", portName = "UserServicePort", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface UserService {
    /**
     * Returns a WSUser entity based on its unique id.
     *
     * @param userID the user's id.
     * @return a WSUser entity.
     * @throws UserNotFoundException If the user wasnt found in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/usersByID/{userID}")
    public WSUser getUser(@WebParam(name = "userID") long userID)
            throws UserNotFoundException;

    /**
     * Returns a WSUser entity based on its username.
     *
     * @param username the user's username.
     * @return a WSUser entity.
     * @throws UserNotFoundException If the user wasnt found in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/users/{username}")
    public WSUser getUserByUsername(@WebParam(name = "username") String username)
            throws UserNotFoundException;

    /**
     * Updates the associated User in the system.
     *
     * @param user The user with the changes to persis.
     * @throws UserNotFoundException If the user wasnt found in the system.
     * @throws UnauthorizedException If the user doesnt have permission to update users.
     */
    @WebMethod @Put
    @HttpResource(location = "/users")
    public void updateUser(@WebParam(name = "user") WSUser user)
            throws UserNotFoundException, UserAlreadyExistsException, UnauthorizedException;

    /**
     * Creates a user using the specifed properties. This functionality requires calling system admin privileges
     * of the web-service.
     *
     * @param username The username of the user we want to create.
     * @param password The password of the user.
     * @param emailAddress The emailAddress of the user we want to create.
     * @return The created user.
     * @throws UserAlreadyExistsException If a user with the specified name already exists.
     * @throws EmailAlreadyExistsException If a user with that email address already exists in the system.
     * @throws UnsupportedOperationException If username and emailAddress are set to this operation type is not allowed.
     */
    @WebMethod @Post
    @HttpResource(location = "/users/create")
    public WSUser createUser(@WebParam(name = "username") String username,
                             @WebParam(name = "password") String password,
                             @WebParam(name = "email") String emailAddress)
            throws UserAlreadyExistsException,
                   EmailAlreadyExistsException,
                   UnsupportedOperationException;

    /**
     * Creates a user using the properties of that are in the specified WSUser. This functionality requires
     * calling system admin privileges of the web-service.
     *
     * @param user The user we want to persist.
     * @return The user that was persisted into the system.
     * @throws UserAlreadyExistsException If a user with the specified name already exists.
     * @throws EmailAlreadyExistsException If a user with that email address already exists in the system.
     * @throws UnauthorizedException If the web-service user doesnt have permission to create users.
     * @throws UnsupportedOperationException If an admin is trying to create a user using this operation type that is not allowed.
     */
    @WebMethod @Post
    @HttpResource(location = "/users")
    public WSUser createUserWithUser(@WebParam(name = "user") WSUser user)
            throws UserAlreadyExistsException, EmailAlreadyExistsException, UnauthorizedException, UnsupportedOperationException;

    
    /**
     * Retrieves a Collection of WSProperty objects for a particular user.
     *
     * @param userID the id of the user.
     * @return a Collection of WSProperty objects.
     * @throws UserNotFoundException If the specified user doesnt exist.
     */
    @WebMethod @Get
    @HttpResource(location = "/properties/{userID}")
    public List<WSProperty> getUserProperties(@WebParam(name = "userID") long userID)
            throws UserNotFoundException;

    /**
     * Sets the value of a property. If a property with the specified name doesn't
     * exist it will be created.
     *
     * @param name the name of the property.
     * @param value the value of the property.
     * @param userID the id of the user.
     * @throws UserNotFoundException If the specified user doesnt exist.
     * @throws UnauthorizedException If the caller doesnt have permission to change this properties.
     */
    @WebMethod @Post
    @HttpResource(location = "/properties")
    public void setUserProperty(@WebParam(name = "name") String name,
                                @WebParam(name = "value") String value,
                                @WebParam(name = "userID") long userID)
            throws UserNotFoundException, UnauthorizedException;


    /**
     * Deletes a property. If the property doesn't exist, this method simply
     * returns quietly.
     *
     * @param name the name of the property to be deleted.
     * @param userID the id of the user.
     * @throws UserNotFoundException if the user id is not valid.
     * @throws UnauthorizedException If the caller doesnt have permission to delete the specified property.
     */
    @WebMethod @Delete
    @HttpResource(location = "/properties/{userID}/{name}")
    public void deleteUserProperty(@WebParam(name = "name") String name,
                                   @WebParam(name = "userID") long userID)
            throws UserNotFoundException, UnauthorizedException;


    /**
     * Returns the number of users in the system.
     *
     * @return the number of users in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/users/count")
    public int getUserCount ();

    /**
     * Return a List of users. If no users exist, the List will be empty.
     *
     * @param startIndex the index of the first user to return.
     * @param numResults the total number of results (users) to return.
     * @return a List of users starting at <tt>startIndex</tt> and containing
     *      a total of <tt>numResults</tt> users.
     */
    @WebMethod @Get
    @HttpResource(location = "/usersBounded/{startIndex}/{numResults}")
    public List<WSUser> getUsersBounded (@WebParam(name = "startIndex") int startIndex,
                                        @WebParam(name = "numResults") int numResults);
    /**
     * Return a List of all the users. If no users exist, the List will be empty.
     *
     * @return a List of WSUser objects.
     */
    @WebMethod @Get
    @HttpResource(location = "/users")
    public List<WSUser> getUsers();


    /**
     * Returns the usernames of all users.
     *
     * @return a List of usernames.
     */
    @WebMethod @Get
    @HttpResource(location = "/userNames")
    public List<String> getUserNames();
    
    /**
     * Returns the user with the specified email address.
     *
     * @param emailAddress The email address to look up a User object with.
     * @return The user with that emailAddress.
     * @throws UserNotFoundException If the emailAddress didnt exist in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/usersByEmail/{emailAddress}")
    public WSUser getUserByEmailAddress(@WebParam(name = "emailAddress") String emailAddress)
        throws UserNotFoundException;

    /**
     * Returns true if UserManager is in read-only mode. Write operations will fail
     * with UnauthorizedException.
     *
     * @return true if UserManager is in read-only mode.
     */
    @WebMethod @Get
    @HttpResource(location = "/isReadOnly")
    public boolean isReadOnly();

    /**
     * Enables a enterprise user to login.
     *
     * @param userID The id of the user to enable
     * @throws UserNotFoundException If that user wasnt found in the system.
     * @throws UnauthorizedException If the user to enable dont have permission to be enabled.
     */
    @WebMethod @Put
    @HttpResource(location = "/enable")
    void enableUser(@WebParam(name = "userID") long userID)
        throws UserNotFoundException, UnauthorizedException;

    /**
     * Disables a enterprise user from login.
     *
     * @param userID The user to disable.
     * @throws UserNotFoundException If that user wasnt found in the system.
     * @throws UnauthorizedException If that user to disble couldnt be disabled.
     */
    @WebMethod @Put
    @HttpResource(location = "/disable")
    void disableUser(@WebParam(name = "userID") long userID)
        throws UserNotFoundException, UnauthorizedException;

    /**
     * Sets the specified enterprise user password.
     *
     * @param userID The user that we are going to set the password on.
     * @param password The pwd to set on the user.
     * @throws UserNotFoundException If that user wasnt found.
     * @throws UserAlreadyExistsException If the user already exists.
     * @throws UnauthorizedException If the caller of this service doesnt have permission to set the password.
     */
    @WebMethod @Put
    @HttpResource(location = "/password")
    void setPassword(@WebParam(name = "userID") long userID, @WebParam(name = "password") String password)
        throws UserNotFoundException, UserAlreadyExistsException, UnauthorizedException;

}
