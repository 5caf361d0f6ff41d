package com.cytaza.community.webservices;

import com.cytaza.community.NotFoundException;
import com.cytaza.community.RejectedException;
import com.cytaza.community.media.video.InvalidLicenseException;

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
 * Provides an interface to create and manage video instances in the system.
 */
@WebService(serviceName = "VideoService", portName = "VideoServicePort", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface VideoService {
    /**
     * Returns a WSVideo object from its id.
     *
     * @param videoID The id of the video.
     * @return A WSVideo object or null if the id is invalid.
     */
    @WebMethod @Get
    @HttpResource(location = "/videoByID/{videoID}")
    public WSVideo getVideo(@WebParam(name = "videoID") long videoID);

    /**
     * Gets a list of WSVideo objects from the specfied containerType and containerID.
     *
     * @param containerID The id of the container whose videos we want to fetch.
     * @param containerType The containerType of the specified id.
     * @param limit the number of max results we want
     * @param offset the index of the first element we want.
     * @return A list of the videos from the specified contanerID and containerType.
     */
    @WebMethod @Post
    @HttpResource(location = "/videosForContainer")
    public List<WSVideo> getVideosForContainer(@WebParam(name = "containerID") long containerID,
                                               @WebParam(name = "containerType") int containerType,
                                               @WebParam(name = "limit") int limit,
                                               @WebParam(name = "offset") int offset);

    /**
     * Creates a video and persists it to the database.
     *
     * @param containerType The type of the container.
     * @param containerID The id of the container.
     * @param ownerID The userID of the owner of the video.
     * @param subject The subject of the video. 
     * @param body The body of the video to create.
     * @param video A byte[] of the video.
     * @param commentStatus The commentStatus of the video.
     * @return The WSVideo that was persisted.
     * @throws NotFoundException If the specified container wasnt found.
     * @throws RejectedException If one of the requested video properties was invalid.
     * @throws InvalidLicenseException If the videoplayer plugin was not activated.
     */
    @WebMethod @Post
    @HttpResource(location = "/createVideo")
    public WSVideo createVideo(@WebParam(name = "containerType") int containerType,
                                      @WebParam(name = "containerID") long containerID,
                                      @WebParam(name = "ownerID") long ownerID,
                                      @WebParam(name = "subject") String subject,
                                      @WebParam(name = "body") String body,
                                      @WebParam(name = "commentStatus") int commentStatus,
                                      @WebParam(name = "video") byte[] video)
            throws NotFoundException, RejectedException,
            InvalidLicenseException;

    /**
     * Removes the specifed video from the system.
     *
     * @param videoID The id of the video to delete.
     */
    @WebMethod @Delete
    @HttpResource(location = "/deleteVideo/{videoID}")
    public void deleteVideo(@WebParam(name = "videoID") long videoID);

    /**
     * Updates a persisted video with the specified properties.
     *
     * @param videoID The id of the video we are going to edit.
     * @param subject The new subject of the video.
     * @param body The new body of the video.
     * @param commentStatus The new commentStatus of the video.
     * @throws RejectedException If the video did not exist.
     */
    @WebMethod @Put
    @HttpResource(location = "/updateVideo")
    public void updateVideo(@WebParam(name = "videoID") long videoID,
                                   @WebParam(name = "subject") String subject,
                                   @WebParam(name = "body") String body,
                                   @WebParam(name = "commentStatus") int commentStatus)
            throws RejectedException;

}
