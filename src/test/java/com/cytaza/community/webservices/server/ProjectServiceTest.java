/*
 * Creates a project under a fresh community as the administrator, with one checkpoint and a due
 * date, through the project web service. It then checks lookup, counting, project users, renaming,
 * replacing checkpoints, the duplicate-name rule and deletion.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.*;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NameAlreadyExistsException;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.*;

import java.util.Date;

import org.junit.Test;

public class ProjectServiceTest {

    @Test
    public void createsProjectsInACommunity() throws Exception {
        ProjectService projects = TestServer.client(ProjectService.class);
        long admin = TestServer.client(UserService.class).getUserByUsername(TestServer.ADMIN).getID();
        long community = TestServer.client(CommunityService.class).createCommunity("pr_c", "pr_c", null, 0).getID();
        // A fixed instant lets the due date be compared exactly after the round trip.
        Date due = new Date(2000000000000L);
        WSCheckPoint start = new WSCheckPoint();
        start.setName("start");
        WSProject project = projects.create(JiveConstants.COMMUNITY, community, "pr_one", "d", admin, new WSCheckPoint[] {start}, due);
        assertEquals(due, projects.getProjectByID(project.getID()).getDueDate());
        assertEquals("start", projects.getCheckPoints(project.getID()).get(0).getName());
        // The project count and the length of the full list must agree.
        assertEquals(projects.getProjectCount(), projects.getProjects().size());
        // Assigning a task to a new user raises the project's user count to 2, next to the admin.
        TestServer.client(TaskService.class).create(project.getID(), admin,
                TestServer.client(UserService.class).createUser("pr_ann", "pw", "pr_ann@example.com").getID(), "pr_task", null, null);
        assertEquals(2, projects.getUserCount(project.getID()));

        project.setName("pr_two");
        projects.update(project);
        assertEquals("pr_two", projects.getProjectByID(project.getID()).getName());
        // The list goes from one checkpoint to two, not three, so setCheckPoints replaces the
        // stored list; the same object may appear twice.
        projects.setCheckPoints(project.getID(), new WSCheckPoint[] {start, start});
        assertEquals(2, projects.getCheckPoints(project.getID()).size());
        // The renamed project's name is now taken within the community, so a second project cannot
        // use it.
        assertThrows(NameAlreadyExistsException.class, () -> projects.create(JiveConstants.COMMUNITY, community, "pr_two", null, admin, null, null));
        projects.delete(project.getID());
        assertThrows(NotFoundException.class, () -> projects.getProjectByID(project.getID()));
    }
}
