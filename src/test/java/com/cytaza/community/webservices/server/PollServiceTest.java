/*
 * Exercises the poll web service on polls attached to the root message of a new thread. The fields
 * create a user, a community and a thread per instance, and JUnit makes a new instance for each
 * test. The first test edits options, votes as users and anonymously, and ends the poll. The
 * second test changes and removes votes.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.MESSAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.PollException;
import com.cytaza.community.webservices.PollService;
import com.cytaza.community.webservices.WSPoll;

import java.util.Date;

import org.junit.Test;

public class PollServiceTest {

    private final PollService polls = TestServer.client(PollService.class);
    private final long ann = Content.user();
    private final long message = Content.thread(Content.community().getID(), "Lunch", "body").getRootMessageID();

    /**
     * Declared only so that the field initialisers may throw checked exceptions.
     */
    public PollServiceTest() throws Exception {
    }

    @Test
    public void runsAPoll() throws Exception {
        WSPoll poll = polls.createPoll(MESSAGE, message, ann, "Where?");
        long id = poll.getID();
        // The REST listing of polls for this message must include the new poll's ID.
        assertTrue(TestServer.read(TestServer.http("GET", "/rest/PollService/polls/" + MESSAGE + "/" + message,
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null)).contains("<ID>" + id + "</ID>"));
        for (String option : new String[] {"Pizza", "Sushi", "Tacos", "Soup"}) {
            polls.addOption(id, option);
        }
        // Trace: the options start as Pizza, Sushi, Tacos, Soup. Index 1 becomes Ramen, moving
        // index 2 (Tacos) to 0 gives Tacos, Pizza, Ramen, Soup, and deleting index 3 drops Soup.
        polls.setOption(id, 1, "Ramen");
        polls.setOptionIndex(id, 2, 0);
        polls.deleteOption(id, 3);
        assertArrayEquals(new String[] {"Tacos", "Pizza", "Ramen"}, polls.getPoll(id).getOptions());
        // Mode 4 is switched on, while mode 2 was never set, so it stays off.
        polls.setMode(id, 4, true);
        assertTrue(polls.isModeEnabled(id, 4) && !polls.isModeEnabled(id, 2));

        long ben = Content.user();
        polls.addUserVote(id, 0, ann);
        polls.addUserVote(id, 1, ann);
        polls.addUserVote(id, 1, ben);
        polls.addAnonymousVote(id, 2, "guest");
        // Trace: ann votes for 0 and 1, ben for 1 and the guest for 2, which gives 4 votes in all.
        // The three user votes come from two users, and getUserVoteCount expects 2. Index 0 has 1
        // user vote, there is 1 anonymous vote, and index 1 has 2 user votes.
        assertArrayEquals(new int[] {4, 2, 1, 1, 2}, new int[] {polls.getVoteCount(id), polls.getUserVoteCount(id),
                polls.getUserVoteCountByIndex(id, 0), polls.getAnonymousVoteCount(id), polls.getUserVotesByIndex(id, 1).length});

        assertEquals(1, polls.getActivePollCountByObjectTypeAndObjectID(MESSAGE, message));
        // An end date one second in the past makes the poll inactive, though it still counts as
        // live, and further votes are refused with PollException.
        poll.setEndDate(new Date(System.currentTimeMillis() - 1000));
        polls.update(poll);
        assertEquals(0, polls.getActivePollCountByObjectTypeAndObjectID(MESSAGE, message));
        assertEquals(1, polls.getLivePollCountByObjectTypeAndObjectID(MESSAGE, message));
        try {
            polls.addUserVote(id, 2, ben);
            fail();
        }
        catch (PollException expected) {
        }
    }

    @Test
    public void changesAndRemovesVotes() throws Exception {
        long id = polls.createPoll(MESSAGE, message, ann, "Color?").getID();
        polls.addOption(id, "Red");
        polls.addOption(id, "Blue");
        polls.addUserVote(id, 0, ann);
        polls.addUserVote(id, 0, ann);
        polls.addAnonymousVote(id, 0, "guest");
        // Read with the asserts, the index arguments go from 1 to 0. Ann has no vote on option 1,
        // so her single vote stays on 0; the second call below then moves it from 0 to 1.
        polls.changeUserVote(id, 1, 0, ann);
        assertArrayEquals(new int[] {0}, polls.getUserVoteIndices(id, ann));
        polls.changeUserVote(id, 0, 1, ann);
        polls.changeAnonymousVote(id, 0, 1, "guest");
        assertArrayEquals(new int[] {1}, polls.getAnonymousVoteIndices(id, "guest"));
        // Both remaining votes now sit on index 1, leaving 0 on index 0 and 2 in total. This also
        // shows that ann's repeated vote for 0 was stored once.
        assertArrayEquals(new int[] {0, 2}, new int[] {polls.getVoteCountByIndex(id, 0), polls.getVoteCount(id)});
        polls.removeUserVote(id, 1, ann);
        polls.removeAnonymousVote(id, 1, "guest");
        // Removing each voter's only vote leaves neither of them counted as having voted.
        assertFalse(polls.hasUserVoted(id, ann) || polls.hasAnonymousVoted(id, "guest"));
    }
}
