/*
 * Checks status levels against a running server. Points are added per user and place, a scenario's
 * configured points are applied, and the tests check the resulting point totals, the levels those
 * totals map to and the leader lists. A second test covers a level tied to a group rather than a
 * point range. JUnit builds a new instance for each test method, so each test gets its own client
 * from the constructor.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.StatusLevelAlreadyExistsException;
import com.cytaza.community.StatusLevelException;
import com.cytaza.community.StatusLevelNotFoundException;
import com.cytaza.community.webservices.CommentService;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.GroupService;
import com.cytaza.community.webservices.StatusLevelService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSStatusLevelScenario;

import org.junit.Test;

public class StatusLevelServiceTest {

    private final StatusLevelService levels;

    public StatusLevelServiceTest() throws Exception {
        levels = TestServer.client(StatusLevelService.class);
    }

    @Test
    public void pointsGiveLevelsAndLeaders() throws Exception {
        long ann = user("statusAnn"), ben = user("statusBen");
        long place = TestServer.client(CommunityService.class).createCommunity("statusPlace", "Status place", "", 0).getID();
        // This level covers 1000 to 1999 points, the range ann's total is expected to fall in.
        long low = levels.createStatusLevel("statusLow", "low.png", 1000, 1999).getID();
        WSStatusLevelScenario rate = new WSStatusLevelScenario();
        rate.setCode("status rate");
        rate.setPoints(500);
        rate.setEnabled(true);
        // The scenario code contains a space, and the lookup below passes it URL-encoded as %20.
        levels.updateStatusLevelScenario(rate);
        assertEquals(500, levels.getStatusLevelScenarioByCode("status%20rate", true).getPoints());
        levels.addPoints(ann, place, 14, ben, 3, 1200, "statusPost");
        levels.addPoints(ben, place, 14, ann, 3, 2000, "statusPost");
        // Under the enabled "status rate" scenario this award counts as the scenario's 500 points
        // rather than the 1 passed, so ben reaches 2000 + 500 = 2500.
        levels.addPoints(ben, place, 14, ann, 3, 1, "status rate");
        long comment = TestServer.client(CommentService.class).addComment(3, ben, ann, "Hello").getID();
        // The comment's ID and the COMMENT type become the object of ann's award, which adds 1 to
        // her 1200 for 1201, still inside statusLow.
        levels.addPoints(ann, place, 14, comment, JiveConstants.COMMENT, 1, "statusComment");
        assertEquals(2500, levels.getPointLevel(ben, place));
        assertEquals(low, levels.getUserStatusLevel(ann).getID());
        assertEquals(low, levels.getStatusLevelByPoints(levels.getPointLevel(ann)).getID());
        // ben's 2500 beats ann's 1201 in the plain ranking for the place, while the call with
        // extra arguments is expected to put ann first.
        assertEquals(ben + " " + ann, levels.getLeaders(place)[0].getID() + " " + levels.getLeaders(place, 14, 1, 5)[0].getID());
        assertEquals(levels.getLeaders()[1].getID(), levels.getLeaders(1, 1)[0].getID());
        // The name statusLow is already taken, so creation fails even with a range that does not
        // overlap.
        assertThrows(StatusLevelAlreadyExistsException.class, () -> levels.createStatusLevel("statusLow", "", 8000, 8999));
        // The range 1500 to 7999 overlaps statusLow's 1000 to 1999 and is rejected.
        assertThrows(StatusLevelException.class, () -> levels.createStatusLevel("statusMid", "", 1500, 7999));
        assertThrows(CommunityNotFoundException.class, () -> levels.getLeaders(987654L));
    }

    @Test
    public void groupLevelOutranksPoints() throws Exception {
        GroupService groups = TestServer.client(GroupService.class);
        long cat = user("statusCat"), mods = groups.createGroup("statusMods", "", false).getID();
        groups.addMemberToGroup(cat, mods);
        // cat has no points, so the level cat gets can only come from membership in the mods
        // group.
        long level = levels.createStatusLevel("statusMod", "mod.png", mods).getID();
        assertEquals(level, levels.getUserStatusLevel(cat).getID());
        levels.deleteStatusLevel(level);
        assertThrows(StatusLevelNotFoundException.class, () -> levels.getStatusLevel(level));
    }

    private static long user(String name) throws Exception {
        return TestServer.client(UserService.class).createUser(name, "pw", name + "@example.com").getID();
    }
}
