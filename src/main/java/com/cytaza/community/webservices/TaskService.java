package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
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
 * The REST routes rely on HTTP method to tell operations apart. /tasks is POST for create, GET for
 * the full list and PUT for update. /taskCount is GET for the unfiltered count and POST for the
 * filtered count, since the filter travels in the request body. Each {taskID}, {projectID} or
 * {userID} placeholder must match its WebParam name exactly, or the path value will not bind.
 * Method names such as getTaskbyID and getUncompleteTasksByUserID become operation names, so
 * renaming them changes the published contract. delete declares UnauthorizedException although its
 * javadoc lists only NotFoundException, so callers must handle both. The personal-task variant
 * throws UserNotFoundException where create throws NotFoundException, so the two creation paths
 * report a missing user differently. Unlike getTasksByProject, neither list operation nor either
 * count declares a checked exception.
 */
@WebService(serviceName = "TaskService", portName = "TaskServicePort", targetNamespace = "http://cytaza.com/clearspace/webservices")
public interface TaskService {
    /**
     * Creates a task with the specified properties.
     *
     * @param projectID The projectID that this task belongs to.
     * @param creatorID The userID of the creator of this task.
     * @param ownerID The userID of the owner of this task.
     * @param subject The subject of the task to create.
     * @param body The body of the task to create.
     * @param dueDate The date the the task is due.
     * @return The task thats created with the specified properties.
     * @throws NotFoundException If the creator or owner of the task was not found.
     * @throws UnauthorizedException If the specified user doesnt have the permissions to create a task in the specified project.
     */
    @Post
    @HttpResource(location = "/tasks")
    @WebMethod
    public WSTask create(@WebParam (name = "projectID") long projectID,
                         @WebParam (name = "creatorID") long creatorID,
                         @WebParam (name = "ownerID") long ownerID,
                         @WebParam (name = "subject") String subject,
                         @WebParam (name = "body") String body,
                         @WebParam (name = "dueDate") Date dueDate)
            throws NotFoundException, UnauthorizedException;
    /**
     * Creates a personal task using the specified properties.
     *
     * @param userID The userID of the user that owns the task and creatored it.
     * @param subject The subject of the task.
     * @param body The body of the task.
     * @param dueDate The date the task is due.
     * @return The newly created personal task with the specified properties..
     * @throws UserNotFoundException If the user is not found in the systetm.
     * @throws UnauthorizedException If the user doesnt have the permissions to create a personal task.
     */
    @Post
    @HttpResource(location = "/personalTasks")
    @WebMethod
    public WSTask createPersonalTask (@WebParam (name = "userID") long userID,
                                      @WebParam (name = "subject") String subject,
                                      @WebParam (name = "body") String body,
                                      @WebParam (name = "dueDate") Date dueDate)
            throws UserNotFoundException, UnauthorizedException;

    /**
     * Returns the task for the specified taskID.
     *
     * @param taskID The id of the task to get.
     * @return The task thats returned.
     * @throws NotFoundException If the task was not found.
     * @throws UnauthorizedException If the user doesnt have the permission to access the task.
     */
    @Get
    @HttpResource(location = "/tasks/{taskID}")
    @WebMethod
    public WSTask getTaskbyID(@WebParam (name = "taskID") long taskID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Returns the number of tasks in the system.
     *
     * @return The number of tasks in the system.
     */
    @Get
    @HttpResource(location = "/taskCount")
    @WebMethod
    public int getTaskCount ();

    /**
     * Updates the specified task.
     *
     * @param task The task to update.
     * @throws NotFoundException If the task doesnt exist or the owner or creator of the task doesnt exist.
     */
    @Put
    @HttpResource(location = "/tasks")
    @WebMethod
    public void update(@WebParam (name = "task") WSTask task)
            throws NotFoundException;
    /**
     * Removes the specified task from the database.
     *
     * @param taskID The id of the task to remove.
     * @throws NotFoundException If the specified task was not found.
     */
    @Delete
    @HttpResource(location = "/tasks/{taskID}")
    @WebMethod
    public void delete(@WebParam (name = "taskID") long taskID)
            throws NotFoundException, UnauthorizedException;
    /**
     * Gets a list of WSTasks by the specified project.
     *
     * @param projectID The id of the project to get a task list from.
     * @return The list of tasks from the specified project.
     * @throws NotFoundException If the specified user doesnt have permission to access the specified project.
     * @throws UnauthorizedException If the specified user doesnt have permission to access the specified project.
     */
    @Get
    @HttpResource(location = "/tasksByProject/{projectID}")
    @WebMethod
    public List<WSTask> getTasksByProject (@WebParam (name = "projectID") long projectID)
            throws NotFoundException, UnauthorizedException;

    /**
     * Gets a list of all WSTasks.
     *
     * @return The list of tasks.
     */
    @Get
    @HttpResource(location = "/tasks")
    @WebMethod
    public List<WSTask> getTasks ();

    /**
     * Gets a list of WSTasks for a specified userID.
     *
     * @param userID The id of the user
     * @return The tasks for the user specified
     */
    @Get
    @HttpResource(location = "/tasksByUserID/{userID}")
    @WebMethod
    public List<WSTask> getUncompleteTasksByUserID (@WebParam (name = "userID") long userID);

    /**
     * Gets the number of tasks when a WS search filter is applied.
     *
     * @param filter The WSTaskResultFilter to query by.
     * @return The number of tasks for the given TaskResultFilter.
     */
    @Post
    @HttpResource(location = "/taskCount")
    @WebMethod
    public int getTaskCountWithFilter(@WebParam(name = "filter") WSTaskResultFilter filter);
    /**
     * Gets a list of WSTasks when a WS search filter is applied.
     *
     * @param filter The WSTaskResultFilter to query by.
     * @return The list of tasks for the given TaskResultFilter.
     */
    @Post
    @HttpResource(location = "/tasksWithFilter")
    @WebMethod
    public List<WSTask> getTasksWithFilter(@WebParam(name = "filter") WSTaskResultFilter filter);
}
