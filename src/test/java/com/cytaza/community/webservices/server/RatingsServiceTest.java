/*
 * Checks the ratings web service on a new document. It defines ratings by score, removes one over
 * REST, rates the document as two users, and reads the results both through the client and as REST
 * XML. The second test shows that the mean uses only each user's latest score and that a score
 * with no defined rating is refused. Each instance creates its own document and user in the field
 * initialisers.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.DOCUMENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.RatingsService;

import org.junit.Test;

public class RatingsServiceTest {

    private final RatingsService ratings = TestServer.client(RatingsService.class);
    private final long doc = Content.document(Content.community().getID(), "Rated", "body").getID();
    private final long ann = Content.user();

    /**
     * Declared only so that the field initialisers may throw checked exceptions.
     */
    public RatingsServiceTest() throws Exception {
    }

    @Test
    public void ratesAnObject() throws Exception {
        int before = ratings.getAvailableRatingCount();
        ratings.createRating(101, "poor");
        ratings.createRating(105, "great");
        // Deleting score 101 over REST leaves one net new rating, and that score then resolves to
        // null.
        assertEquals(200, TestServer.http("DELETE", "/rest/RatingsService/ratings/101", TestServer.ADMIN,
                TestServer.ADMIN_PASSWORD, null).getResponseCode());
        assertEquals(before + 1, ratings.getAvailableRatingCount());
        assertEquals("great", ratings.getRatingFromScore(105).getDescription());
        assertNull(ratings.getRatingFromScore(101));

        ratings.addRating(ann, DOCUMENT, doc, 105);
        ratings.addRating(Content.user(), DOCUMENT, doc, 105);
        assertEquals(2, ratings.getRatings(DOCUMENT, doc).size());
        assertTrue(ratings.hasRated(ann, DOCUMENT, doc));
        assertEquals(105, ratings.getRating(ann, DOCUMENT, doc).getScore());
        // path is user/type/object, and rest is the prefix shared by the two REST calls built from
        // it.
        String path = "/" + ann + "/" + DOCUMENT + "/" + doc, rest = "/rest/RatingsService/objectRatings/user";
        String xml = TestServer.read(TestServer.http("GET", rest + "HasRated" + path, TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null))
                + TestServer.read(TestServer.http("GET", rest + path, TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        // The joined XML of both replies must show both the rated flag and the score.
        assertTrue(xml, xml.contains("<return>true</return>") && xml.contains("<score>105</score>"));
        ratings.setRatingsEnabled(false);
        assertFalse(ratings.isRatingsEnabled());
        // Ratings are switched back on so the other test is not affected.
        ratings.setRatingsEnabled(true);
    }

    @Test
    public void meanCountsEachUsersLatestRating() throws Exception {
        ratings.createRating(202, "two");
        ratings.createRating(204, "four");
        // With no ratings yet, the mean is 0.
        assertEquals(0, ratings.getMeanRating(DOCUMENT, doc), 0);
        ratings.addRating(ann, DOCUMENT, doc, 202);
        ratings.addRating(Content.user(), DOCUMENT, doc, 202);
        assertEquals(202, ratings.getMeanRating(DOCUMENT, doc), 0);
        ratings.addRating(ann, DOCUMENT, doc, 204);
        assertEquals(2, ratings.getRatingCount(DOCUMENT, doc));
        // Trace: ann's 204 replaces her 202, leaving 204 and the other user's 202. That gives two
        // ratings and a mean of (204 + 202) / 2 = 203.
        assertEquals(203, ratings.getMeanRating(DOCUMENT, doc), 0);
        try {
            // No rating is defined for score 203, so adding it throws NotFoundException even
            // though it equals the mean.
            ratings.addRating(ann, DOCUMENT, doc, 203);
            fail();
        }
        catch (NotFoundException expected) {
        }
    }
}
