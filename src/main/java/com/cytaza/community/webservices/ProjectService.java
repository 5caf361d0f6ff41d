package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;

import java.util.Date;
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
 * <p>Webservice interface exposed through {org.codehaus.jra}.  Defines CRUD methods for working with WSProject objects.</p>
 */
@WebService(serviceName = "ProjectService",
        portName = "ProjectServicePort",
        targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface ProjectService {

    /**
     * Creates a new project in the given container.
     *
     * @param containerType the type of the container
     * @param containerID the ID of the container
     * @param name the name of the project
     * @param description the description of the project
     * @param userID the ID of the user creating the project
     * @param checkPoints the check points of the project
     * @param dueDate the due date of the project
     * @return the created project
     * @throws NotFoundException
     * @throws com.cytaza.community.NameAlreadyExistsException
     */
    @WebMethod
    @Post
    @HttpResource(location="/projects")
    public WSProject create(@WebParam(name="containerType") int containerType,
                            @WebParam(name="containerID") long containerID,
                            @WebParam(name="name") String name,
                            @WebParam(name="description") String description,
                            @WebParam(name="userID") long userID,
                            @WebParam(name="checkPoints") WSCheckPoint[] checkPoints,
                            @WebParam(name="dueDate") Date dueDate)
            throws NotFoundException, NameAlreadyExistsException, UnauthorizedException;

    /**
     * Returns all check points for a project.
     *
     * @param projectID
     * @return
     * @throws NotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location="/checkPointsByProject/{projectID}")
    public List<WSCheckPoint> getCheckPoints(@WebParam(name="projectID") long projectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns a project given its ID.
     *
     * @param projectID
     * @return
     * @throws NotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location="/projects/{projectID}")
    public WSProject getProjectByID(@WebParam(name="projectID") long projectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns the number of projects.
     *
     * @return the number of projects
     */
    @WebMethod
    @Get
    @HttpResource(location="/projectCount")
    public int getProjectCount();

    /**
     * Returns all projects.
     *
     * @return the projects
     */
    @WebMethod
    @Get
    @HttpResource(location="/projects")
    public List<WSProject> getProjects();

    /**
     * Returns the user count for a project.
     *
     * @param projectID
     * @return
     * @throws NotFoundException
     */
    @WebMethod
    @Get
    @HttpResource(location="/userCount/{projectID}")
    public int getUserCount(@WebParam(name="projectID") long projectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Deletes a project, given its ID.
     *
     * @param projectID
     * @throws NotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Delete
    @HttpResource(location="/projects/{projectID}")
    public void delete(@WebParam(name="projectID") long projectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Updates a project.
     *
     * @param project
     * @throws NotFoundException
     * @throws UnauthorizedException
     */
    @WebMethod
    @Put
    @HttpResource(location="/projects")
    public void update(@WebParam(name="project") WSProject project)
            throws NotFoundException, UnauthorizedException;

    /**
     * Sets the checkpoints for the give project.
     * @param projectID the ID of the project
     * @param checkpoints an array of checkpoints
     * @throws NotFoundException if the project could not be found
     * @throws UnauthorizedException if the user isn't authorized
     */
    @WebMethod
    @Put
    @HttpResource(location="/checkPoints")
    public void setCheckPoints(@WebParam(name="projectID") long projectID,
                               @WebParam(name="checkpoints") WSCheckPoint[] checkpoints)
            throws NotFoundException, UnauthorizedException;
}
