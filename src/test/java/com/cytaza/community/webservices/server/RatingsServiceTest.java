package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.RatingsService;

import org.junit.Test;

public class RatingsServiceTest {

    private final RatingsService ratings;

    public RatingsServiceTest() throws Exception {
        ratings = TestServer.client(RatingsService.class);
    }

    @Test
    public void ratesAnObject() throws Exception {
        int before = ratings.getAvailableRatingCount();
        ratings.createRating(101, "poor");
        ratings.createRating(105, "great");
        ratings.createRating(109, "gone");
        ratings.removeRating(109);
        assertEquals(before + 2, ratings.getAvailableRatingCount());
        assertEquals("great", ratings.getRatingFromScore(105).getDescription());
        assertNull(ratings.getRatingFromScore(109));

        long message = Content.thread(Content.community("rate").getID(), "Rated", "body").getRootMessageID();
        long ann = Content.user("rateann");
        long ben = Content.user("rateben");
        ratings.addRating(ann, JiveConstants.MESSAGE, message, 101);
        ratings.addRating(ben, JiveConstants.MESSAGE, message, 105);
        assertEquals(2, ratings.getRatingCount(JiveConstants.MESSAGE, message));
        assertEquals(2, ratings.getRatings(JiveConstants.MESSAGE, message).size());
        assertEquals(103.0, ratings.getMeanRating(JiveConstants.MESSAGE, message), 0);
        assertTrue(ratings.hasRated(ann, JiveConstants.MESSAGE, message));
        assertEquals(105, ratings.getRating(ben, JiveConstants.MESSAGE, message).getScore());

        ratings.setRatingsEnabled(false);
        assertFalse(ratings.isRatingsEnabled());
        ratings.setRatingsEnabled(true);
        assertTrue(ratings.isRatingsEnabled());
    }

    @Test
    public void meanFollowsEachUsersLatestRating() throws Exception {
        ratings.createRating(202, "two");
        ratings.createRating(204, "four");
        long user = Content.user("rated");
        long ann = Content.user("rateann");
        assertEquals(0, ratings.getMeanRating(JiveConstants.USER, user), 0);
        assertFalse(ratings.hasRated(ann, JiveConstants.USER, user));
        assertNull(ratings.getRating(ann, JiveConstants.USER, user));
        ratings.addRating(ann, JiveConstants.USER, user, 202);
        ratings.addRating(ann, JiveConstants.USER, user, 204);
        ratings.addRating(user, JiveConstants.USER, user, 204);
        assertEquals(2, ratings.getRatingCount(JiveConstants.USER, user));
        assertEquals(204, ratings.getMeanRating(JiveConstants.USER, user), 0);
        for (int[] bad : new int[][] {{JiveConstants.USER, 987654, 202}, {JiveConstants.USER, (int) user, 203}}) {
            try {
                ratings.addRating(ann, bad[0], bad[1], bad[2]);
                fail();
            }
            catch (NotFoundException expected) {
            }
        }
    }
}
