package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.util.AlreadyExistsException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * This interface performs operations on social groups.
 */
@WebService(portName = "SocialGroupServicePort",
        serviceName = "SocialGroupService",
        targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface SocialGroupService {

    /**
     * Returns a persistent social group given its ID.
     *
     * @param socialGroupID the ID of the social group to retrieve.
     * @throws com.cytaza.community.NotFoundException if there is no social group with their specified ID.
     * @throws com.cytaza.base.UnauthorizedException if the current user is not allowed to view the group.
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroupsByID/{socialGroupID}")
    public WSSocialGroup getSocialGroup(@WebParam (name="socialGroupID") long socialGroupID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns a persistent social group given its display name.
     *
     * @param displayName the display name of the social group to retrieve
     *
     * @return the WSSocialGroup associated with displayName
     * @throws com.cytaza.base.UnauthorizedException if the current request is not allowed to view
     *      the group.
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroupsByName/{displayName}")
    public WSSocialGroup getSocialGroupByName(@WebParam (name="displayName") String displayName)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns a list of social groups given a social group result filter.
     *
     * @param socialGroupResultFilter the result filter
     * @return an array with the social groups.
     * @throws com.cytaza.base.UnauthorizedException is the current user is not a super administrator.
     */
    @WebMethod
    @Post
    @HttpResource(location="/searchSocialGroups")
    public WSSocialGroup[] searchSocialGroups(@WebParam (name="socialGroupResultFilter") WSSocialGroupResultFilter socialGroupResultFilter)
            throws UnauthorizedException;

    /**
     * Returns a list of members of a particular social group
     * @param socialGroupID social group for which to retrieve members
     * @return list of social group members
     * @throws com.cytaza.base.UnauthorizedException if the current request is not allowed to view
     *      the group's members.
     * @throws com.cytaza.community.NotFoundException is the social group specified by id was not found.
     */
    @WebMethod
    @Get
    @HttpResource(location="/members/{socialGroupID}")
    public WSSocialGroupMember[] getMembers(@WebParam (name="socialGroupID") long socialGroupID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns the number of members of a social group.
     *
     * @param socialGroupID The uid of the social group to count members for
     *
     * @return The number of members.
     * @throws com.cytaza.base.UnauthorizedException if the current user is not allowed to view
     *      the group's members.
     * @throws com.cytaza.community.NotFoundException if a social group with socialGroupID does not exists
     */
    @WebMethod
    @Get
    @HttpResource(location="/membercount/{socialGroupID}")
    public int getMemberCount(@WebParam (name="socialGroupID") long socialGroupID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns the number of social groups in the system.
     *
     * @return The number of social groups in the system
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroupCount")
    public int getSocialGroupCount();

    /**
     * Returns the social groups in the system.
     *
     * @return array of social groups
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroups")
    public WSSocialGroup[] getSocialGroups();

    /**
     * Returns the display names of all social groups in the system.
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroupNames")
    public String[] getSocialGroupNames();

    /**
     * Returns a bounded set of the display names of social groups in the system.
     * @param startIndex first item to include in the results
     * @param numResults max number of results to include
     */
    @WebMethod
    @Get
    @HttpResource(location="/socialGroupNamesBounded/{startIndex}/{numResults}")
    public String[] getSocialGroupNamesBounded(@WebParam (name="startIndex") int startIndex,
                                               @WebParam (name="numResults") int numResults);

    /**
     * Returns a collection of social group names to which a particular user belongs.
     *
     * @param userID the id of the user to get a group listing on
     * @return an array with the names of the groups the user belongs to.
     * @throws UnauthorizedException
     */
    @WebMethod
    @Get
    @HttpResource(location="/userSocialGroupNames/{userID}")
    public String[] getUserSocialGroupNames(@WebParam (name="userID") long userID)
            throws UnauthorizedException;

    /**
     * Returns a collection of WSSocialGroup beans for each of the groups to which a particular
     * user belongs.
     *
     * @param userID The uid of a user
     *
     * @return list of all of the user's groups
     * @throws com.cytaza.base.UnauthorizedException if the current request is not allowed to view
     *      the groups of the requested user.
     */
    @WebMethod
    @Get
    @HttpResource(location="/userSocialGroups/{userID}")
    public WSSocialGroup[] getUserSocialGroups(@WebParam (name="userID") long userID)
            throws UnauthorizedException;

    /**
     * Returns a newly created social group.
     *
     * @param name       name of the group. Must be unique
     * @param type       integer tallying with the value of GroupType that defines the type of the new group.
     * @param description  Short description of the group
     * @param userID       The user ID of the owner.
     * @param contentTypesID the content types of the group
     * @return the new social group
     * @throws NameAlreadyExistsException if a group already exists with the given name
     * @throws com.cytaza.base.UnauthorizedException if the current request is not allowed to create
     *      a social group.
     * @throws UserNotFoundException if an user does not exists with the given id
     */
    @WebMethod
    @Post
    @HttpResource(location="/socialGroup")
    public WSSocialGroup createSocialGroup(@WebParam (name="name") String name,
                                           @WebParam (name="type") int type,
                                           @WebParam (name="description") String description,
                                           @WebParam (name="userID") long userID,
                                           @WebParam (name="contentTypesID") long[] contentTypesID)
            throws UnauthorizedException, NameAlreadyExistsException, UserNotFoundException;

    /**
     * Deletes a social group.
     *
     * @param id social group to be deleted
     */
    @WebMethod
    @Delete
    @HttpResource(location="/socialGroup/{socialGroupID}")
    public void deleteSocialGroup(@WebParam (name="socialGroupID") long id) throws UnauthorizedException;

    /**
     * Updates a social group's metadata
     * @param socialGroup the new values for the social group. The id can't be modified.
     */
    @WebMethod
    @Put
    @HttpResource(location="/socialGroup")
    public void updateSocialGroup(@WebParam (name="socialGroup") WSSocialGroup socialGroup)
            throws UnauthorizedException, NotFoundException;

    /**
     * Adds a member to a group given an user ID, a group ID and a type identifying the member's
     * new role in the group. If the member already exists then it'll
     * throw an AlreadyExistsException.
     *
     * @param userID        user id
     * @param socialGroupID social group id
     * @param memberType  the new member's role.
     */
    @WebMethod
    @Post
    @HttpResource(location="/socialGroupMembers")
    public void addMember(@WebParam (name="userID") long userID, @WebParam (name="socialGroupID") long socialGroupID, @WebParam (name="memberType") int memberType)
            throws UnauthorizedException, AlreadyExistsException, NotFoundException;

    /**
     * Removes a member from a group given the user ID
     *
     * @param userID         user id
     * @param socialGroupID  social group id
     */
    @WebMethod
    @Delete
    @HttpResource(location="/socialGroupMembers/{socialGroupID}/{userID}")
    public void removeMember(@WebParam (name="userID") long userID, @WebParam (name="socialGroupID") long socialGroupID)
            throws UnauthorizedException, NotFoundException;

}
