/*
 * Tasks are held by ID in creation order. Every read goes through select, which copies the
 * matching tasks into a new list under this object's lock. Methods that take IDs check them
 * through the object lookup (or the user service, for personal tasks) before the lock is taken.
 * Only add, select, delete, the ID lookup and the field copy in update touch the map. The service
 * also answers the object lookup for the task type.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.TaskService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSResultFilter;
import com.cytaza.community.webservices.WSTask;
import com.cytaza.community.webservices.WSTaskResultFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps the tasks in memory. A personal task has the project ID WSTaskResultFilter.UNASSIGNED.
 */
public class TaskServiceImpl implements TaskService, JiveObjectLookup.Owner {

    /**
     * Tasks by ID, in creation order. Reads return tasks in this order unless a sort is applied.
     */
    private final Map<Long, WSTask> tasks = new LinkedHashMap<Long, WSTask>();
    /**
     * Pre-incremented by add, so the first task gets 1 and the IDs of deleted tasks are not
     * reused.
     */
    private long lastID;
    private JiveObjectLookup jiveObjectLookup;
    private UserService userService;

    public void setJiveObjectLookup(JiveObjectLookup jiveObjectLookup) {
        this.jiveObjectLookup = jiveObjectLookup;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public WSTask create(long projectID, long creatorID, long ownerID, String subject, String body, Date dueDate)
            throws NotFoundException {
        // The project is checked first, then both users. Any one of them missing stops the call
        // before a task is stored.
        jiveObjectLookup.getJiveObject(JiveConstants.PROJECT, projectID);
        checkUsers(creatorID, ownerID);
        return add(projectID, creatorID, ownerID, subject, body, dueDate);
    }

    public WSTask createPersonalTask(long userID, String subject, String body, Date dueDate) throws UserNotFoundException {
        userService.getUser(userID);
        // A personal task is created and owned by the same user.
        return add(WSTaskResultFilter.UNASSIGNED, userID, userID, subject, body, dueDate);
    }

    public synchronized WSTask getTaskbyID(long taskID) throws NotFoundException {
        WSTask task = tasks.get(taskID);
        if (task == null) {
            throw new NotFoundException("No task with ID " + taskID);
        }
        return task;
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    public void update(WSTask task) throws NotFoundException {
        // An unknown task ID stops the call before the users are checked.
        WSTask stored = getTaskbyID(task.getID());
        // Both users must exist. This check runs before the lock is taken, so a failure changes
        // nothing.
        checkUsers(task.getCreatorID(), task.getOwnerID());
        synchronized (this) {
            // Only these fields are copied. The ID, project, type and creation date stay as
            // stored, and the modification date is set to now.
            stored.setCreatorID(task.getCreatorID());
            stored.setOwnerID(task.getOwnerID());
            stored.setSubject(task.getSubject());
            stored.setBody(task.getBody());
            stored.setDueDate(task.getDueDate());
            stored.setCompleted(task.isCompleted());
            stored.setModificationDate(new Date());
        }
    }

    public synchronized void delete(long taskID) throws NotFoundException {
        // getTaskbyID raises NotFoundException for an unknown ID, so remove runs only for a stored
        // task.
        tasks.remove(getTaskbyID(taskID).getID());
    }

    public List<WSTask> getTasksByProject(long projectID) throws NotFoundException {
        // An unknown project raises NotFoundException rather than giving an empty list.
        jiveObjectLookup.getJiveObject(JiveConstants.PROJECT, projectID);
        return select(task -> task.getProjectID() == projectID);
    }

    public List<WSTask> getTasks() {
        return select(task -> true);
    }

    public List<WSTask> getUncompleteTasksByUserID(long userID) {
        // There is no user lookup here, so an unknown user simply gives an empty list.
        return select(task -> task.getOwnerID() == userID && !task.isCompleted());
    }

    public int getTaskCountWithFilter(WSTaskResultFilter filter) {
        // Runs the whole of getTasksWithFilter and counts the tasks it returns.
        return getTasksWithFilter(filter).size();
    }

    /**
     * Applies the task criteria and the sort by due date, then the common fields of the filter
     * (its user is the task's creator).
     */
    public List<WSTask> getTasksWithFilter(WSTaskResultFilter filter) {
        // A null project or owner in the filter means any; a set value is unboxed and compared by
        // value. Setting both onlyIncomplete and onlyComplete lets no task through, and the same
        // holds for onlyPersonal together with onlyProject.
        List<WSTask> result = select(task -> (filter.getProjectID() == null || filter.getProjectID() == task.getProjectID())
                && (filter.getOwnerID() == null || filter.getOwnerID() == task.getOwnerID())
                && !(filter.isOnlyIncomplete() && task.isCompleted()) && !(filter.isOnlyComplete() && !task.isCompleted())
                && !(filter.isOnlyPersonal() && task.getProjectID() != WSTaskResultFilter.UNASSIGNED)
                && !(filter.isOnlyProject() && task.getProjectID() == WSTaskResultFilter.UNASSIGNED)
                && WSUtil.inRange(task.getDueDate(), filter.getDueDateRangeMin(), filter.getDueDateRangeMax()));
        if (filter.getSortField() == WSTaskResultFilter.DUE_DATE) {
            // In ascending order, tasks without a due date come after dated ones. Because the
            // whole comparator is reversed for descending order, they come first there.
            Comparator<WSTask> order = Comparator.comparing(WSTask::getDueDate, Comparator.nullsLast(Comparator.<Date>naturalOrder()));
            result.sort(filter.getSortOrder() == WSResultFilter.ASCENDING ? order : order.reversed());
        }
        // Without a due-date sort, the tasks reach WSUtil.filter in creation order.
        return WSUtil.filter(result, filter, WSTask::getCreatorID, WSTask::getCreationDate, WSTask::getModificationDate);
    }

    public Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Any other type gives null rather than an error.
        return objectType == JiveConstants.TASK ? getTaskbyID(objectID) : null;
    }

    private synchronized WSTask add(long projectID, long creatorID, long ownerID, String subject, String body, Date dueDate) {
        WSTask task = new WSTask();
        task.setID(++lastID);
        task.setObjectType(JiveConstants.TASK);
        task.setProjectID(projectID);
        task.setCreatorID(creatorID);
        task.setOwnerID(ownerID);
        task.setSubject(subject);
        task.setBody(body);
        task.setDueDate(dueDate);
        task.setCreationDate(new Date());
        // The creation and modification dates start out equal.
        task.setModificationDate(task.getCreationDate());
        tasks.put(task.getID(), task);
        return task;
    }

    private synchronized List<WSTask> select(Predicate<WSTask> test) {
        List<WSTask> result = new ArrayList<WSTask>();
        for (WSTask task : tasks.values()) {
            if (test.test(task)) {
                result.add(task);
            }
        }
        return result;
    }

    private void checkUsers(long creatorID, long ownerID) throws NotFoundException {
        jiveObjectLookup.getJiveObject(JiveConstants.USER, creatorID);
        jiveObjectLookup.getJiveObject(JiveConstants.USER, ownerID);
    }
}
