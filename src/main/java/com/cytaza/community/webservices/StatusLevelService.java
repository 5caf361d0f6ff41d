package com.cytaza.community.webservices;

import com.cytaza.base.GroupNotFoundException;
import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.StatusLevelAlreadyExistsException;
import com.cytaza.community.StatusLevelException;
import com.cytaza.community.StatusLevelNotFoundException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * This service allows for traversing status levels and getting information about the
 * status level scenarios.
 */
@WebService(serviceName = "StatusLevelService",
        portName = "StatusLevelServicePort",
        targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface StatusLevelService {

    /**
     * Creates a new status level.
     * @param name name of the status level
     * @param imagePath path of the image associated with the status level
     * @param minPoints the minimum points to get this level.
     * @param maxPoints the maximum points to get this level.
     * @return the created status level
     * @throws com.cytaza.community.StatusLevelAlreadyExistsException if there is another status level with that name.
     * @throws UnauthorizedException if the current user can't manage status levels
     * @throws StatusLevelException if the status level can't be created
     */
    @WebMethod(operationName="createPointStatusLevel")
    @Post
    @HttpResource(location="/pointStatusLevels")
    public WSStatusLevel createStatusLevel(@WebParam(name="name") String name,
                                        @WebParam(name="imagePath") String imagePath,
                                        @WebParam(name="minPoints") int minPoints,
                                        @WebParam(name="maxPoints") int maxPoints)
            throws UnauthorizedException, StatusLevelAlreadyExistsException, StatusLevelException;

    /**
     * Creates a new status level related to a group.
     * @param name name of the status level
     * @param imagePath path of the image associated with the status level
     * @param groupID the ID of the group
     * @return the created status level
     * @throws com.cytaza.community.StatusLevelAlreadyExistsException if there is another status level related to the same group.
     * @throws UnauthorizedException if the current user can't manage status levels
     * @throws GroupNotFoundException if the group is not found
     */
    @WebMethod(operationName="createGroupStatusLevel")
    @Post
    @HttpResource(location="/groupStatusLevels")
    public WSStatusLevel createStatusLevel(@WebParam(name="name") String name,
                                         @WebParam(name="imagePath") String imagePath,
                                         @WebParam(name="groupID") long groupID)

        throws UnauthorizedException, StatusLevelAlreadyExistsException, StatusLevelException, GroupNotFoundException;

    /**
     * Deletes a status level.
     *
     * @param statusLevelID of the level we want to delete
     * @throws StatusLevelNotFoundException if the status level can't be found
     * @throws UnauthorizedException if the current user can't manage status levels
     */
    @WebMethod
    @Delete
    @HttpResource(location="/statusLevels/{statusLevelID}")
    public void deleteStatusLevel(@WebParam(name="statusLevelID") long statusLevelID)
            throws StatusLevelNotFoundException, UnauthorizedException;

    /**
     * Gets all the group status levels
     * @return the list of group status levels.
     */
    @WebMethod
    @Get
    @HttpResource(location="/groupStatusLevels")
    public WSStatusLevel[] getGroupStatusLevels();

    /**
     * Gets all the point status levels
     * @return the list of point status levels.
     */
    @WebMethod
    @Get
    @HttpResource(location="/pointStatusLevels")
    public WSStatusLevel[] getPointStatusLevels();

    /**
     * Gets the system's leaders.
     * @return The users recognized as leaders.
     */
    @WebMethod
    @Get
    @HttpResource(location="/leaders")
    public WSUser[] getLeaders();

    /**
     * Gets the system's leaders with pagination.
     * @param startIndex the starting point of the resultset
     * @param numResults the maximum number of results for the resultset.
     * @return the list of paginated leaders
     */
    @WebMethod(operationName="getLeadersBounded")
    @Get
    @HttpResource(location="/leaders/{startIndex}/{numResults}")
    public WSUser[] getLeaders(@WebParam(name="startIndex") int startIndex,
                            @WebParam(name="numResults") int numResults);

    /**
     * Gets communty's leaders.
     * @param communityID the id of the community
     * @return The users recognized as leaders.
     * @throws com.cytaza.community.CommunityNotFoundException if the community is not found
     */
    @WebMethod(operationName="getLeadersByCommunity")
    @Get
    @HttpResource(location="/leadersByCommunity/{communityID}")
    public WSUser[] getLeaders(@WebParam(name="communityID") long communityID)
            throws CommunityNotFoundException;

    /**
     * Gets leaders for containers. For example, a space in case the leaders are within the space context.
     *
     * @param containerObjectID    Long. The id of the container object.
     * @param containerObjectType  int. The object type of containerObjectID.
     * @return                     The users recognized as leaders.
     */
    @WebMethod(operationName="getLeadersByContainer")
    @Get
    @HttpResource(location="/leadersByContainer/{containerObjectID}/{containerObjectType}")
    public WSUser[] getLeaders(@WebParam(name="containerObjectID") long containerObjectID,
                            @WebParam(name="containerObjectType") int containerObjectType)
            throws NotFoundException;

    /**
     * Gets the community's leaders with pagination.
     * @param communityID the ID of the community to get leaders for.
     * @param startIndex the starting point of the result set
     * @param numResults the maximum number of results for the result set.
     * @return the list of paginated leaders
     */
    @WebMethod(operationName="getLeadersByCommunityBounded")
    @Get
    @HttpResource(location="/leadersByCommunity/{communityID}/{startIndex}/{numResults}")
    public WSUser[] getLeaders(@WebParam(name="communityID") long communityID,
                            @WebParam(name="startIndex") int startIndex,
                            @WebParam(name="numResults") int numResults)
            throws CommunityNotFoundException;

    /**
     * Gets leaders for containers. For example, a space in case the leaders are within the space context.
     *
     * @param containerObjectID    Long. The id of the container object.
     * @param containerObjectType  int. The object type of containerObjectID.
     * @param startIndex           The starting point of the result set
     * @param numResults           The number of results to be returned
     * @return                     The users recognized as leaders.
     */
    @WebMethod(operationName="getLeadersByContainerBounded")
    @Get
    @HttpResource(location="/leadersByContainer/{containerObjectID}/{containerObjectType}/{startIndex}/{numResults}")
    public WSUser[] getLeaders(@WebParam(name="containerObjectID") long containerObjectID,
                            @WebParam(name="containerObjectType") int containerObjectType,
                            @WebParam(name="startIndex") int startIndex,
                            @WebParam(name="numResults") int numResults)
            throws NotFoundException;

    /**
     * Returns a level given its id
     *
     * @param statusLevelID ID of the level we want to retrieve.
     * @return the status level
     * @throws StatusLevelNotFoundException  if the status level can't be found.
     */
    @WebMethod
    @Get
    @HttpResource(location="/statusLevels/{statusLevelID}")
    public WSStatusLevel getStatusLevel(@WebParam(name="statusLevelID") long statusLevelID)
            throws StatusLevelNotFoundException;

    /**
     * Gets the StatusLevel to which a user belongs.
     * @param userID the ID of the user.
     * @return the ranking level of the user
     * @throws UserNotFoundException if the user id doesn't correspond to a valid user
     */
    @WebMethod
    @Get
    @HttpResource(location="/userStatusLevels/{userID}")
    public WSStatusLevel getUserStatusLevel(@WebParam(name="userID") long userID)
            throws UserNotFoundException;

    /**
     * Enables/disables status levels.
     * @param statusLevelsEnabled Boolean. Set to <tt>true</tt> to enable status levels, <tt>false</tt>
     *                     to disable.
     * @throws UnauthorizedException when the current user can't activate/deactivate status levels
     */
    @WebMethod
    @Post
    @HttpResource(location="/statusLevelsEnabled")
    public void setStatusLevelsEnabled(@WebParam(name="statusLevelsEnabled") boolean statusLevelsEnabled)
            throws UnauthorizedException;

    /**
     * Returns <tt>true</tt> if status levels are enabled.
     *
     * @return  Boolean, <tt>true</tt> if status levels are enabled, <tt>false</tt>
     *          if they are disabled
     */
    @WebMethod
    @Get
    @HttpResource(location="/statusLevelsEnabled")
    public boolean isStatusLevelsEnabled();

    /**
     * Returns the status level that correspond to the point level.
     * @param points  The point level we want to get the status level for.
     * @return the associated point status level.
     */
    @WebMethod
    @Get
    @HttpResource(location="/statusLevelByPoints/{points}")
    public WSStatusLevel getStatusLevelByPoints(@WebParam(name="points") long points);

    /**
     * Gets the point level for a user.
     *
     * @param userID the id of the user.
     * @return the point level for a user.
     * @throws UserNotFoundException if the user is not found
     */
    @WebMethod
    @Get
    @HttpResource(location="/pointLevel/{userID}")
    public long getPointLevel(@WebParam(name="userID") long userID)
            throws UserNotFoundException;

    /**
     * Gets the point level for a user in a community.
     *
     * @param userID the id of the user.
     * @param communityID the id of the community.
     * @return the point level for a user.
     * @throws UserNotFoundException if the user is not found
     * @throws com.cytaza.community.CommunityNotFoundException if the community is not found
     */
    @WebMethod(operationName="getPointLevelForCommunity")
    @Get
    @HttpResource(location="/pointLevel/{userID}/{communityID}")
    public long getPointLevel(@WebParam(name="userID") long userID,
                           @WebParam(name="communityID") long communityID)
            throws UserNotFoundException, CommunityNotFoundException;

    /**
     * Gets the point level for a user in a container. For example, a space in case the point levels are within the space context.
     *
     * @param userID               the id of the user.
     * @param containerObjectID    Long. The id of the container object.
     * @param containerObjectType  int. The object type of containerObjectID.
     * @return                     the point level for a user.
     */

    @WebMethod(operationName="getPointLevelForContainer")
    @Get
    @HttpResource(location="/pointLevel/{userID}/{containerObjectID}/{containerObjectType}")
    public long getPointLevel(@WebParam(name="userID") long userID,
                           @WebParam(name="containerObjectID") long containerObjectID,
                           @WebParam(name="containerObjectType") int containerObjectType)
            throws NotFoundException;

    /**
     * Returns the status level that correspond to a group.
     * @param groupID  The group ID.
     * @return the associated status level.
     * @throws GroupNotFoundException if the group is not found
     */
    @WebMethod
    @Get
    @HttpResource(location="/groupStatusLevels/{groupID}")
    public WSStatusLevel getGroupStatusLevel(@WebParam(name="groupID") long groupID)
            throws GroupNotFoundException;

    /**
     * Record user action. Increasing reward points for a user according to the status
     * level scenario associated with provided code.
     *
     * @param userID      long. The user who performs the action.
     * @param communityID long. The community where action is performed.
     * @param objectID    long. The object to be acted upon.
     * @param objectType  int. The type of the object to be acted upon.
     * @param points      long. The points to be scored for this reward.
     * @param code        String. Code to associate the action.
     * @throws com.cytaza.community.NotFoundException if the object is not found.
     */
    @WebMethod
    @Post
    @HttpResource(location="/addPoints")
    public void addPoints(@WebParam(name="userID") long userID,
                       @WebParam(name="communityID") long communityID,
                       @WebParam(name="objectID") long objectID,
                       @WebParam(name="objectType") int objectType,
                       @WebParam(name="points") long points,
                       @WebParam(name="code") String code)
            throws NotFoundException;


    /**
     * Record user action within some container. Increasing reward points for a user according to
     * the status level scenario associated with provided code.
     *
     * @param userID               long. The user who performs the action.
     * @param containerObjectID  the id of community or space in which action is performed.
     * @param containerObjectType the type of community or space in which action is performed
     * @param objectID             long. The object to be acted upon.
     * @param objectType           int. The type of the object to be acted upon.
     * @param points               long. The points to be scored for this reward.
     * @param code                 String. Code to associate the action.
     * @throws com.cytaza.community.NotFoundException if the object is not found.
     */
    @WebMethod(operationName="addPointsByContainer")
    @Post
    @HttpResource(location="/addPointsByContainer")
    public void addPoints(@WebParam(name="userID") long userID,
                       @WebParam(name="containerObjectID") long containerObjectID,
                       @WebParam(name="containerObjectType") int containerObjectType,
                       @WebParam(name="objectID") long objectID,
                       @WebParam(name="objectType") int objectType,
                       @WebParam(name="points") long points,
                       @WebParam(name="code") String code)
            throws NotFoundException, UnauthorizedException;


    /**
     * Gets all status level scenarios
     * @return all status level scenarios
     */
    @WebMethod
    @Get
    @HttpResource(location="/scenarios")
    public WSStatusLevelScenario[] getAllStatusLevelScenarios();

    /**
     * Updates a status level scenario.
     * @param scenario the scenario that will replace the exiting one
     * @throws UnauthorizedException if the current user is not an admin.
     */
    @WebMethod
    @Put
    @HttpResource(location="/scenarios")
    public void updateStatusLevelScenario(@WebParam(name="scenario") WSStatusLevelScenario scenario)
            throws UnauthorizedException;

    /**
     * Returns the status level scenario for the given status level code.
     *
     * @param code        The action that triggers the rewards.
     * @return the status level scenario associated to the code
     */
    @WebMethod
    @Get
    @HttpResource(location="/scenarios/{code}")
    public WSStatusLevelScenario getStatusLevelScenarioByCode(@WebParam(name="code") String code);

    /**
     * Returns the status level scenario for the given status level code.
     *
     * @param code        The action that triggers the rewards.
     * @param encoded whether the code has been encoded.
     * @return the status level scenario associated to the code
     */
    @WebMethod(operationName="statusLevelScenarioByCodeEncoded")
    @Get
    @HttpResource(location="/scenarios/{code}/{encoded}")
    public WSStatusLevelScenario getStatusLevelScenarioByCode(@WebParam(name="code") String code,
                                                            @WebParam(name="encoded") boolean encoded);
}
