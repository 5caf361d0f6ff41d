/*
 * Stores projects in memory by a generated ID, with a separate check point list per project that
 * create fills and setCheckPoints replaces. Every method that changes the maps holds the instance
 * lock, and every method that takes a project ID goes through getProjectByID, which throws
 * NotFoundException for an unknown ID. getUserCount joins a project with its tasks from the task
 * service to count distinct users.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.ProjectService;
import com.cytaza.community.webservices.TaskService;
import com.cytaza.community.webservices.WSCheckPoint;
import com.cytaza.community.webservices.WSProject;
import com.cytaza.community.webservices.WSTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps the projects and their check points in memory. A project's name is unique in its
 * container, and its users are its creator and the creators and owners of its tasks.
 */
public class ProjectServiceImpl implements ProjectService, JiveObjectLookup.Owner {

    private final Map<Long, WSProject> projects = new LinkedHashMap<Long, WSProject>();
    private final Map<Long, List<WSCheckPoint>> checkPoints = new HashMap<Long, List<WSCheckPoint>>();
    /**
     * Last ID handed out; create pre-increments it, so the first project gets 1 and IDs are not
     * reused after delete.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;
    private TaskService taskService;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setTaskService(TaskService taskService) {
        this.taskService = taskService;
    }

    public WSProject create(int containerType, long containerID, String name, String description, long userID,
                            WSCheckPoint[] checkPoints, Date dueDate) throws NotFoundException, NameAlreadyExistsException {
        // Both lookups run before the lock and before anything is stored, and their results are
        // unused, so an exception from either leaves no trace.
        jiveObjectLookup.getJiveObject(containerType, containerID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, userID);
        WSProject project = new WSProject();
        project.setObjectType(JiveConstants.PROJECT);
        project.setContainerType(containerType);
        project.setContainerID(containerID);
        project.setName(name);
        project.setDescription(description);
        project.setUserID(userID);
        project.setDueDate(dueDate);
        // The duplicate-name scan, the ID assignment and the check point store share one lock, so
        // two creates with the same name and container cannot both pass the scan. Names compare
        // with Objects.equals, so two null names also clash.
        synchronized (this) {
            for (WSProject other : projects.values()) {
                if (other.getContainerType() == containerType && other.getContainerID() == containerID && Objects.equals(other.getName(), name)) {
                    throw new NameAlreadyExistsException("A project named " + name + " already exists in that container");
                }
            }
            project.setID(++lastID);
            projects.put(project.getID(), project);
            // setCheckPoints re-enters the same monitor and needs the project already in the map,
            // hence it comes after the put.
            setCheckPoints(project.getID(), checkPoints);
        }
        return project;
    }

    public synchronized List<WSCheckPoint> getCheckPoints(long projectID) throws NotFoundException {
        // Returns the stored list itself, so changes a caller makes to it show in later calls.
        return checkPoints.get(getProjectByID(projectID).getID());
    }

    public synchronized WSProject getProjectByID(long projectID) throws NotFoundException {
        WSProject project = projects.get(projectID);
        if (project == null) {
            throw new NotFoundException("No project with ID " + projectID);
        }
        return project;
    }

    public synchronized int getProjectCount() {
        return projects.size();
    }

    public synchronized List<WSProject> getProjects() {
        return new ArrayList<WSProject>(projects.values());
    }

    /**
     * Only the project read takes the lock; the task service call runs outside it. Example:
     * project user 5 and tasks (creator 5, owner 7) and (creator 7, owner 9) give the set {5, 7,
     * 9}, so 3.
     */
    public int getUserCount(long projectID) throws NotFoundException, UnauthorizedException {
        Set<Long> users = new HashSet<Long>();
        users.add(getProjectByID(projectID).getUserID());
        for (WSTask task : taskService.getTasksByProject(projectID)) {
            users.add(task.getCreatorID());
            users.add(task.getOwnerID());
        }
        return users.size();
    }

    public synchronized void delete(long projectID) throws NotFoundException {
        projects.remove(getProjectByID(projectID).getID());
        checkPoints.remove(projectID);
    }

    public synchronized void update(WSProject project) throws NotFoundException {
        // Only name, description and due date are copied; the stored project's ID, container and
        // user stay as created.
        WSProject stored = getProjectByID(project.getID());
        stored.setName(project.getName());
        stored.setDescription(project.getDescription());
        stored.setDueDate(project.getDueDate());
    }

    public synchronized void setCheckPoints(long projectID, WSCheckPoint[] checkpoints) throws NotFoundException {
        // The array is copied into a new list, so later changes to the caller's array don't show;
        // null stores an empty list, and any earlier list is replaced.
        checkPoints.put(getProjectByID(projectID).getID(),
                checkpoints == null ? new ArrayList<WSCheckPoint>() : new ArrayList<WSCheckPoint>(Arrays.asList(checkpoints)));
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Any other object type gives null instead of an exception.
        return objectType == JiveConstants.PROJECT ? getProjectByID(objectID) : null;
    }
}
