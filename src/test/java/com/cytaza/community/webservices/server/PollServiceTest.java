package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.PollException;
import com.cytaza.community.webservices.PollService;
import com.cytaza.community.webservices.WSPoll;

import java.util.Date;

import org.junit.Test;

public class PollServiceTest {

    private final PollService polls;

    public PollServiceTest() throws Exception {
        polls = TestServer.client(PollService.class);
    }

    @Test
    public void runsAPoll() throws Exception {
        long message = Content.thread(Content.community("poll").getID(), "Lunch", "body").getRootMessageID();
        long ann = Content.user("pollann");
        WSPoll poll = polls.createPoll(JiveConstants.MESSAGE, message, ann, "Where?");
        long id = poll.getID();
        for (String option : new String[] {"Pizza", "Sushi", "Tacos", "Soup"}) {
            polls.addOption(id, option);
        }
        polls.setOption(id, 1, "Ramen");
        polls.setOptionIndex(id, 2, 0);
        polls.deleteOption(id, 3);
        assertArrayEquals(new String[] {"Tacos", "Pizza", "Ramen"}, polls.getPoll(id).getOptions());
        polls.setMode(id, 4, true);
        assertTrue(polls.isModeEnabled(id, 4) && !polls.isModeEnabled(id, 2));
        assertEquals(1, polls.getPollCountByObjectTypeAndObjectID(JiveConstants.MESSAGE, message));

        long ben = Content.user("pollben");
        polls.addUserVote(id, 0, ann);
        polls.addUserVote(id, 1, ann);
        polls.addUserVote(id, 1, ben);
        polls.addAnonymousVote(id, 2, "guest");
        assertEquals(4, polls.getVoteCount(id));
        assertEquals(2, polls.getVoteCountByIndex(id, 1));
        assertEquals(2, polls.getUserVoteCount(id));
        assertEquals(1, polls.getUserVoteCountByIndex(id, 0));
        assertEquals(1, polls.getAnonymousVoteCount(id));
        assertArrayEquals(new String[] {"guest"}, polls.getAnonymousVotesByIndex(id, 2));
        assertArrayEquals(new int[] {0, 1}, polls.getUserVoteIndices(id, ann));
        assertEquals(2, polls.getUserVotesByIndex(id, 1).length);
        assertTrue(polls.hasUserVoted(id, ben) && polls.hasAnonymousVoted(id, "guest"));

        assertEquals(1, polls.getActivePollCountByObjectTypeAndObjectID(JiveConstants.MESSAGE, message));
        poll.setEndDate(new Date(System.currentTimeMillis() - 1000));
        polls.update(poll);
        assertEquals(0, polls.getActivePollCountByObjectTypeAndObjectID(JiveConstants.MESSAGE, message));
        assertEquals(1, polls.getLivePollCountByObjectTypeAndObjectID(JiveConstants.MESSAGE, message));
        try {
            polls.addUserVote(id, 2, ben);
            fail();
        }
        catch (PollException expected) {
        }
        poll.setExpireDate(poll.getEndDate());
        polls.update(poll);
        assertEquals(0, polls.getLivePollCountByObjectTypeAndObjectID(JiveConstants.MESSAGE, message));
    }

    @Test
    public void changesAndRemovesVotes() throws Exception {
        long ann = Content.user("pollann");
        long id = polls.createPoll(JiveConstants.USER, ann, ann, "Color?").getID();
        polls.addOption(id, "Red");
        polls.addOption(id, "Blue");
        polls.addUserVote(id, 0, ann);
        polls.addUserVote(id, 0, ann);
        polls.addAnonymousVote(id, 0, "guest");
        polls.changeUserVote(id, 1, 0, ann);
        assertArrayEquals(new int[] {0}, polls.getUserVoteIndices(id, ann));
        polls.changeUserVote(id, 0, 1, ann);
        polls.changeAnonymousVote(id, 0, 1, "guest");
        assertArrayEquals(new int[] {1}, polls.getUserVoteIndices(id, ann));
        assertArrayEquals(new int[] {1}, polls.getAnonymousVoteIndices(id, "guest"));
        assertEquals(0, polls.getVoteCountByIndex(id, 0));
        assertEquals(2, polls.getVoteCount(id));
        polls.removeUserVote(id, 1, ann);
        polls.removeAnonymousVote(id, 1, "guest");
        assertFalse(polls.hasUserVoted(id, ann) || polls.hasAnonymousVoted(id, "guest"));
        assertEquals(0, polls.getVoteCount(id));
    }
}
