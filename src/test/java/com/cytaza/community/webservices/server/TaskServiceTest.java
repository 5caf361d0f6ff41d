/*
 * Creates two project tasks and one personal task with due dates at 3000, 1000 and 2000 ms, marks
 * the first complete, then checks how the filters select and order them. The project belongs to a
 * newly created social group.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.*;

import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TaskServiceTest {

    @Test
    public void managesProjectAndPersonalTasks() throws Exception {
        TaskService tasks = TestServer.client(TaskService.class);
        long ann = TestServer.client(UserService.class).createUser("tk_ann", "pw", "tk_ann@example.com").getID();
        long group = TestServer.client(SocialGroupService.class).createSocialGroup("tk_group", 0, null, ann, null).getID();
        long project = TestServer.client(ProjectService.class).create(JiveConstants.SOCIAL_GROUP, group, "tk_p", null, ann, null, null).getID();
        WSTask first = tasks.create(project, ann, ann, "tk_1", "b", new Date(3000));
        WSTask second = tasks.create(project, ann, ann, "tk_2", null, new Date(1000));
        WSTask personal = tasks.createPersonalTask(ann, "tk_3", null, new Date(2000));
        assertEquals("tk_1", tasks.getTaskbyID(first.getID()).getSubject());
        assertEquals(2, tasks.getTasksByProject(project).size());
        assertEquals(tasks.getTaskCount(), tasks.getTasks().size());

        first.setCompleted(true);
        tasks.update(first);
        // tk_1 is now complete, leaving tk_2 (due 1000) and tk_3 (due 2000) in due-date order.
        assertEquals(List.of("tk_2", "tk_3"), subjects(tasks.getUncompleteTasksByUserID(ann)));
        WSTaskResultFilter filter = WSTaskResultFilter.createDefaultFilter();
        filter.setOwnerID(ann);
        assertEquals(List.of("tk_2", "tk_3"), subjects(tasks.getTasksWithFilter(filter)));
        filter.setOnlyPersonal(true);
        // Only tk_3 is personal, so the count is 1.
        assertEquals(1, tasks.getTaskCountWithFilter(filter));
        filter.setOnlyPersonal(false);
        filter.setOnlyIncomplete(false);
        filter.setSortOrder(WSResultFilter.DESCENDING);
        // With completed tasks included and the order reversed, due dates 3000, 2000 and 1000 give
        // tk_1, tk_3, tk_2.
        assertEquals(List.of("tk_1", "tk_3", "tk_2"), subjects(tasks.getTasksWithFilter(filter)));
        filter.setOnlyComplete(true);
        // Only tk_1 has been marked complete.
        assertEquals(List.of("tk_1"), subjects(tasks.getTasksWithFilter(filter)));

        tasks.delete(personal.getID());
        assertThrows(NotFoundException.class, () -> tasks.getTaskbyID(personal.getID()));
    }

    /**
     * Maps tasks to their subjects, keeping their order, so lists can be compared as plain names.
     */
    private static List<String> subjects(List<WSTask> tasks) {
        return tasks.stream().map(WSTask::getSubject).toList();
    }
}
