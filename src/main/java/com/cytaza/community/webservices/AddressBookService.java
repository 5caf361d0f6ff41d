/*
 * Web service contract for a user's address book: reading the roster, adding or removing one user
 * by username, or adding or removing many by user ID. Each method is a SOAP operation through
 * @WebMethod and also an HTTP resource through the jra annotations, where a braced path segment
 * matches the @WebParam of the same name. Every operation declares UserNotFoundException and
 * UnauthorizedException.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

@WebService(serviceName="AddressBookService", portName="AddressBookServicePort",
targetNamespace="http://cytaza.com/clearspace/webservices")
public interface AddressBookService {

    @HttpResource(location="/addressbooks/{userID}")
    @Get
    @WebMethod
    List<WSUser> getRoster(@WebParam(name="userID")long userID) throws UserNotFoundException, UnauthorizedException;

    /**
     * The path has no placeholder, so both the owner ID and the username to add are given as
     * parameters of the POST.
     */
    @HttpResource(location="/addressbooks")
    @Post
    @WebMethod
    void addUser(@WebParam(name="userID")long userID, @WebParam(name="usernameToAdd") String usernameToAdd) throws UserNotFoundException, UnauthorizedException;

    /**
     * Bulk addition works on user IDs rather than usernames and uses the separate /bulk path.
     */
    @HttpResource(location="/bulk")
    @Post
    @WebMethod
    void addUsers(@WebParam(name="userID")long userID, @WebParam(name="userIDsToAdd") long[] userIDsToAdd) throws UserNotFoundException, UnauthorizedException;

    @HttpResource(location="/addressbooks/{userID}/{usernameToRemove}")
    @Delete
    @WebMethod
    void removeUser(@WebParam(name="userID")long userID, @WebParam(name="usernameToRemove")String usernameToRemove) throws UserNotFoundException, UnauthorizedException;

    /**
     * Unlike bulk addition, the owner ID and the whole array of IDs to remove are both placed in
     * the DELETE path.
     */
    @HttpResource(location="/bulk/{userID}/{userIDsToRemove}")
    @Delete
    @WebMethod
    void removeUsers(@WebParam(name="userID")long userID, @WebParam(name="userIDsToRemove") long[] userIDsToRemove) throws UserNotFoundException, UnauthorizedException;
}
