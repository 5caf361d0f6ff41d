package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.TagObjectNotFoundException;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;

/**
 * Used for retrieving the jive tags of the specified jive object.
 * In addition this service allows for tags to be added to a specific JiveObject.
 */
@WebService(serviceName = "TagService", portName = "TagServicePort", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface TagService {
    /**
     * Creates a tag.
     *
     * @param tagName The tagName of the new tag.
     * @return The newly created tag.
     * @throws UnauthorizedException Thrown if the user doesnt have the permissions
     * to create the tag.
     */
    @WebMethod @Post
    @HttpResource(location = "/tags")
    public WSContentTag createTag(@WebParam(name = "tagname") String tagName)
            throws UnauthorizedException;

    /**
     * Gets a tag by the specified tagName.
     *
     * @param tagName The name of the tag to get.
     * @return The specified tag.
     * @throws TagObjectNotFoundException Thrown if the specified tag wasnt in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/tags/{tagname}")
    public WSContentTag getTagByName(@WebParam(name = "tagname") String tagName)
            throws TagObjectNotFoundException;

    /**
     * Gets a tag by the specified tagID.
     *
     * @param tagID The id of the tag to get.
     * @return The specified tag.
     * @throws TagObjectNotFoundException Thrown if the specified tag wasnt in the system.
     */
    @WebMethod @Get
    @HttpResource(location = "/tagsByID/{tagID}")
    public WSContentTag getTagByID(@WebParam(name = "tagID") long tagID)
            throws TagObjectNotFoundException;

    /**
     * Adds the specified tag to the specified jiveObject.
     *
     * @param tag The string value of the tag.
     * @param jiveObject The jive object to tag.
     * @throws UnauthorizedException Thrown if the user doesnt have the permissions
     * to add a tag to the object.
     * @throws NotFoundException If the specified object was not found.
     */
    @WebMethod @Post
    @HttpResource(location = "/objectTags")
    public void addTag(@WebParam(name = "tag") String tag,
                       @WebParam(name = "jiveObject")WSJiveObject jiveObject)
            throws UnauthorizedException, NotFoundException;

    /**
     * Gets a list of the tags on the specified object.
     *
     * @param objectType The type of the jiveObject that we are tagging.
     * @param objectID The id of the jiveObject that we are tagging.
     * @return The list of tags that were on the specified object.
     * @throws NotFoundException If that jive object was not found.
     */
    @WebMethod @Get
    @HttpResource(location = "/objectTags/{objectID}/{objectType}")
    public List<WSContentTag> getTags(@WebParam(name = "objectType") int objectType,
                                      @WebParam(name = "objectID") long objectID)
            throws NotFoundException;

    /**
     * Removes the specified tag from the specified jiveObject.
     *
     * @param tag The tag to remove.
     * @param objectType The objects type that we are removing the tag from.
     * @param objectID The objectID that we are removing the tag from.
     * @throws UnauthorizedException If the user doesnt have the permission to remove a tag from the jiveObject.
     * @throws NotFoundException If the specified object was not found.
     */
    @WebMethod @Delete
    @HttpResource(location = "/objectTags/{tag}/{objectID}/{objectType}")
    public void removeTag(@WebParam(name = "tag") String tag,
                          @WebParam(name = "objectType") int objectType,
                          @WebParam(name = "objectID") long objectID)
            throws UnauthorizedException, NotFoundException;

    /**
     * Removes all the tags on the specified jiveObject.
     *
     * @param objectType The type of the jiveObject that we are tagging.
     * @param objectID The id of the jiveObject that we are tagging.
     * @throws UnauthorizedException If the user doesnt have the permissions to remove the tags.
     * @throws NotFoundException If that jiveObject wasnt found.
     */
    @WebMethod @Delete
    @HttpResource(location = "/removeAllTags/{objectID}/{objectType}")
    public void removeAllTags(@WebParam(name = "objectType") int objectType,
                              @WebParam(name = "objectID") long objectID)
            throws UnauthorizedException, NotFoundException;
}
