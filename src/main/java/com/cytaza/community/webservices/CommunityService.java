package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.NameAlreadyExistsException;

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
 * Web services interface for manipulating and querying communities in the Clearspace system.
 */
@WebService(
        name = "CommunityServicePort",
        serviceName = "CommunityService",
        targetNamespace = "http://vendor.example/clearspace/webservices"
)
public interface CommunityService {

    /**
     * Returns the community specified by the community ID.
     *
     * @param communityID the ID of the community to get.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         view the community.
     * @return a community with the given ID.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/communities/{communityID}")
    public WSCommunity getCommunity(@WebParam(name = "communityID") long communityID) throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Creates a new community in the Clearspace system.
     *
     * @param name        the name of the new community to create, eg. "engineering".
     * @param displayName the display name of the new community, as it will be displayed to the user.
     * @param description the description of the community
     * @param parentCommunityId the id of the parent community
     * @return the new community.
     * @throws com.cytaza.community.CommunityNotFoundException
     *                                         if a parent id was given but the parent community cannot be found
     * @throws NameAlreadyExistsException      if a community with that name already exists.
     * @throws UnauthorizedException           if the current user doesn't have sufficient rights to create a
     *                                         community.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/communities")
    public WSCommunity createCommunity(@WebParam(name = "name") String name, @WebParam(name = "displayName") String displayName,
                                     @WebParam(name = "description") String description, @WebParam(name = "communityID") long parentCommunityId)
            throws CommunityNotFoundException, NameAlreadyExistsException, UnauthorizedException;

    /**
     * Deletes a community from the Clearspace system specified by a given ID.
     *
     * @param communityID the ID of the community to delete.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         delete the community.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/communities/{communityID}")
    public void deleteCommunity(@WebParam(name = "communityID") long communityID) throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Updates a community based on a community object passed in as the parameter.
     *
     * @param webServiceCommunity a community with correctly changed properties.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws NameAlreadyExistsException                      if a community with that name already exists.
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         modify the given community.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/communities")
    public void updateCommunity(@WebParam(name = "community") WSCommunity webServiceCommunity)
            throws CommunityNotFoundException, NameAlreadyExistsException, UnauthorizedException;

    /**
     * Returns a list containing the properties for the community specified by a given community ID.
     *
     * @param communityID the ID of the community to get properties for.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         view the properties of the community.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/properties/{communityID}")
    public List<WSProperty> getProperties(@WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns a property specified by a community ID, with a given property name.
     *
     * @param name        the name of the property to retrieve.
     * @param communityID the ID of the community to get properties for.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         view the properties of the community.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/properties/{communityID}/{name}")
    public String getProperty(@WebParam(name = "name") String name, @WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Sets a property of a given community.
     *
     * @param name        the name of the property to initialize or set.
     * @param value       the value of the property.
     * @param communityID the ID of the community to set the property for.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         set properties for communities.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/properties")
    public void setProperty(@WebParam(name = "name") String name, @WebParam(name = "value") String value, @WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Deletes a property on a community.
     *
     * @param name        the name of the property to delete.
     * @param communityID the ID of the community to delete the property from.
     * @throws com.cytaza.community.CommunityNotFoundException if the community wasn't found
     * @throws UnauthorizedException                           if the current user doesn't have sufficient rights to
     *                                                         delete properties from a community.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/properties/{communityID}/{name}")
    public void deleteProperty(@WebParam(name = "name") String name, @WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Return a list of just the direct sub-communities of a community specified by a given community ID. If you need the
     * entire hierarchy of communities underneath a community, call getRecursiveCommunities(long).
     *
     * @param communityID the ID of the community to get sub-communities for.
     * @return a list of just the direct descendents of a community specified by the ID.
     *
     * @throws CommunityNotFoundException if the community cannot be found.
     * @throws UnauthorizedException if the user is not allowed to view the given community.
     */
    @WebMethod(operationName = "getSubCommunities")
    @Get
    @HttpResource(location = "/subCommunities/{communityID}")
    public List<WSCommunity> getSubCommunities(@WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns the complete list of sub-communities under a given community. If you only need direct descendents,
     * call getSubCommunities(long), instead.
     *
     * @param communityID the community to get sub-communities for.
     * @return the list of sub-communities under the given root community.
     *
     * @throws CommunityNotFoundException if the community cannot be found.
     * @throws UnauthorizedException if the user is not allowed to view the given community.
     */
    @WebMethod(operationName = "recursiveCommunitiesByCommunityID")
    @Get
    @HttpResource(location = "/recursiveCommunities/{communityID}")
    public List<WSCommunity> getRecursiveCommunities(@WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns the number of communities under a given community. If you need the entire hierarchy of communities,
     * call getRecursiveCommunities(long).
     *
     * @param communityID the community to get the count for.
     * @return the number of communities under a given root community.
     *
     * @throws CommunityNotFoundException if the community cannot be found.
     * @throws UnauthorizedException if the user is not allowed to view the given community.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/recursiveCount/{communityID}")
    public int getRecursiveCommunityCount(@WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns the IDs of the documents the community contains.
     *
     * @param communityID the ID of the community to get document IDs for.
     * @return a list of the IDs of document objects in the community.
     *
     * @throws CommunityNotFoundException if the community cannot be found.
     * @throws UnauthorizedException if the user is not allowed to view the given community.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/documentIDs/{communityID}")
    public List<Long> getDocumentIDs(@WebParam(name = "communityID") long communityID)
            throws CommunityNotFoundException, UnauthorizedException;

    /**
     * Returns the entire set of communities in the Clearspace system.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/communities")
    public List<WSCommunity> getRecursiveCommunities();
}
