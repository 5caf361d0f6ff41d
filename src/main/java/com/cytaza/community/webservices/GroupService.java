/*
 * Declares the group web-service contract, publishing each operation both as a SOAP operation and
 * as a jra HTTP route chosen by verb and path template. Reads take a group id, user id or name and
 * return WSGroup, WSUser, names or counts. Writes create, update and delete groups, their
 * properties, members and administrators. Only write operations declare UnauthorizedException, and
 * unknown groups or users are reported through GroupNotFoundException and UserNotFoundException.
 */
package com.cytaza.community.webservices;

import com.cytaza.base.GroupAlreadyExistsException;
import com.cytaza.base.GroupNotFoundException;
import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

@WebService(
    portName = "GroupServicePort",
    serviceName = "GroupService",
    targetNamespace = "http://community.example/webservices"
)
public interface GroupService {

    /**
     * Lookup by numeric id lives under /groupsByID, which leaves /groups/{name} for lookup by
     * name.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/groupsByID/{groupID}")
    WSGroup getGroup(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException;

    /**
     * {name} is a path segment, so the group name is carried in the URL itself.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/groups/{name}")
    WSGroup getGroupByName(@WebParam(name = "name") String name) throws
            GroupNotFoundException;

    /**
     * Members and administrators are separate lists with separate routes: /groupMembers here and
     * /groupAdmins for getGroupAdmins.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/groupMembers/{groupID}")
    WSUser[] getGroupMembers(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException;

    /**
     * Declares no exceptions, like getGroups, getGroupNames and isReadOnly.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/groupCount")
    int getGroupCount();

    @WebMethod
    @Get
    @HttpResource(location = "/groups")
    WSGroup[] getGroups();

    @WebMethod
    @Get
    @HttpResource(location = "/groupNames")
    String[] getGroupNames();

    /**
     * Both ints are path segments, with startIndex first. getGroupNames is the form without
     * bounds.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/groupNamesBounded/{startIndex}/{numResults}")
    String[] getGroupNamesBounded(
            @WebParam(name = "startIndex") int startIndex,
            @WebParam(name = "numResults") int numResults);

    @WebMethod
    @Get
    @HttpResource(location = "/userGroupNames/{userID}")
    String[] getUserGroupNames(@WebParam(name = "userID") long userID) throws
            UserNotFoundException;

    /**
     * Returns whole WSGroup objects, whereas getUserGroupNames at /userGroupNames returns only
     * names.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userGroups/{userID}")
    WSGroup[] getUserGroups(@WebParam(name = "userID") long userID) throws
            UserNotFoundException;

    @WebMethod
    @Get
    @HttpResource(location = "/groupAdmins/{groupID}")
    WSUser[] getGroupAdmins(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException;

    @WebMethod
    @Get
    @HttpResource(location = "/administratorCount/{groupID}")
    int getAdministratorCount(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException;

    /**
     * A POST on /groups. It declares GroupAlreadyExistsException and, unlike the other writes, no
     * UnauthorizedException.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/groups")
    WSGroup createGroup(
            @WebParam(name = "name") String name,
            @WebParam(name = "description") String description,
            @WebParam(name = "isFederated") boolean isFederated) throws
            GroupAlreadyExistsException;

    /**
     * DELETE on /groups/{groupID} has the same template shape as GET /groups/{name}, so only the
     * verb separates deletion by id from lookup by name.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/groups/{groupID}")
    void deleteGroup(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException,
            UnauthorizedException;

    @WebMethod
    @Put
    @HttpResource(location = "/groups")
    void updateGroup(WSGroup webGroup) throws
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    /**
     * Properties are keyed by groupID. The /properties prefix also takes POST for setProperty and
     * DELETE for a single name.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/properties/{groupID}")
    WSProperty[] getProperties(@WebParam(name = "groupID") long groupID) throws
            GroupNotFoundException;

    @WebMethod
    @Post
    @HttpResource(location = "/properties")
    void setProperty(
            @WebParam(name = "name") String name,
            @WebParam(name = "value") String value,
            @WebParam(name = "groupID") long groupID)
    throws
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    /**
     * The signature lists name before groupID, while the path puts {groupID} first.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/properties/{groupID}/{name}")
    void deleteProperty(
            @WebParam(name = "name") String name,
            @WebParam(name = "groupID") long groupID)
    throws
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    @WebMethod
    @Post
    @HttpResource(location = "/groupMembers")
    void addMemberToGroup(
            @WebParam(name = "userID") long userID,
            @WebParam(name = "groupID") long groupID)
            throws
            UserNotFoundException,
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    @WebMethod
    @Post
    @HttpResource(location = "/groupAdmins")
    void addAdministratorToGroup(
            @WebParam(name = "userID") long userID,
            @WebParam(name = "groupID") long groupID)
            throws UserNotFoundException,
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    /**
     * Both ids come from the path with groupID first, the same order that
     * removeAdministratorFromGroup uses.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/groupMembers/{groupID}/{userID}")
    void removeMemberFromGroup(
            @WebParam(name = "userID") long userID,
            @WebParam(name = "groupID") long groupID)
            throws
            UserNotFoundException,
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    @WebMethod
    @Delete
    @HttpResource(location = "/groupAdmins/{groupID}/{userID}")
    void removeAdministratorFromGroup(
            @WebParam(name = "userID") long userID,
            @WebParam(name = "groupID") long groupID)
            throws
            UserNotFoundException,
            GroupNotFoundException,
            GroupAlreadyExistsException,
            UnauthorizedException;

    /**
     * Takes no arguments, declares no exceptions and is served at the fixed /isReadOnly path.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/isReadOnly")
    boolean isReadOnly();
}
