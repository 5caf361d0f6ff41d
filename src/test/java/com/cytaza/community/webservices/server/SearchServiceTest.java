/*
 * Checks the search web service on content made per test: a thread, a document and a blog post
 * that share one word from Content.unique. A second word appears only in the thread subject and,
 * as part of a longer word, in the post. The first test covers quick search, field-restricted
 * queries, community search, REST community search and tag search. The second test covers
 * whole-word matching with AND, minus and NOT.
 */
package com.cytaza.community.webservices.server;

import static com.cytaza.community.JiveConstants.BLOGPOST;
import static com.cytaza.community.JiveConstants.DOCUMENT;
import static com.cytaza.community.JiveConstants.MESSAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cytaza.community.webservices.SearchService;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.WSJiveObject;
import com.cytaza.community.webservices.WSQuery;

import org.junit.Test;

public class SearchServiceTest {

    private final SearchService search = TestServer.client(SearchService.class);
    private final String shared = Content.unique("shared");
    private final String word = Content.unique("word");
    private final long community = Content.community().getID();
    private final long message = Content.thread(community, "Talk " + word, "On " + shared).getRootMessageID();
    private final long doc = Content.document(community, "Guide", shared + " and " + shared).getID();
    /**
     * Here word occurs only inside word + "s", which whole-word matching does not count.
     */
    private final WSJiveObject post = Content.blogPost("Post", "Also " + shared + ", " + word + "s");

    public SearchServiceTest() throws Exception {
    }

    @Test
    public void findsContent() throws Exception {
        // The shared word occurs in the thread, the document and the post, hence 3.
        assertEquals(3, search.countQuickSearchResults(shared, null));
        // The document, which holds the shared word twice, comes first.
        assertEquals(doc, search.quickSearch(shared, null, 0, 10)[0].getID());
        // Starting at index 2 with room for 5, only the third of the three hits remains.
        assertEquals(1, search.quickSearch(shared, null, 2, 5).length);
        assertEquals(post.getID(), search.quickSearch(shared, new int[] {BLOGPOST}, 0, 10)[0].getID());

        WSQuery query = new WSQuery();
        query.setQueryString(word);
        query.setSearchFields(new int[] {WSQuery.BODY});
        // word is in the thread's subject, not its body, and the post holds only the longer word,
        // so a body search finds nothing.
        assertEquals(0, search.countSearchResults(query, null));
        query.setSearchFields(new int[] {WSQuery.SUBJECT});
        assertEquals(message, search.search(query, new int[] {MESSAGE, DOCUMENT}, 0, 10)[0].getID());
        query.setQueryString(shared);
        query.setSortField(WSQuery.SORT_DATE);
        query.setSortOrder(1);
        query.setSearchFields(null);
        // Within the community the blog post drops out, and sorting by date with order 1 puts the
        // thread, created first, at the top.
        assertEquals(message, search.searchByCommunities(community, query, null, 0, 10)[0].getID());
        // Only the thread and the document belong to the community, hence 2.
        assertEquals(2, search.countSearchResultsByCommunityID(community, query, null));
        assertEquals(doc, search.quickMessageSearchByCommunityID(community, shared, new int[] {DOCUMENT}, 0, 10)[0].getID());
        // path is community/query/type, used by both the REST community search and its count.
        String path = community + "/" + shared + "/" + DOCUMENT;
        assertTrue(TestServer.read(TestServer.http("GET", "/rest/SearchService/communitySearch/" + path + "/0/10",
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null)).contains("<ID>" + doc + "</ID>"));
        assertTrue(TestServer.read(TestServer.http("GET", "/rest/SearchService/communitySearchCount/" + path,
                TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null)).contains("<return>1</return>"));

        String tag = Content.unique("tag");
        TestServer.client(TagService.class).addTag(tag, post);
        // Once tagged, the post is found by quick search on the tag text.
        assertEquals(post.getID(), search.quickSearch(tag, null, 0, 10)[0].getID());
    }

    @Test
    public void matchesWholeWordsWithAndAndNot() throws Exception {
        assertEquals(1, search.countQuickSearchResults(word, null));
        // The uppercased word still matches the thread, so matching ignores case.
        assertEquals(1, search.countQuickSearchResults(word.toUpperCase() + " AND " + shared, null));
        // Excluding word drops the thread and leaves the document and the post; NOT behaves the
        // same way.
        assertEquals(2, search.countQuickSearchResults(shared + " -" + word, null));
        assertEquals(2, search.countQuickSearchResults(shared + " NOT " + word, null));
        // Guide is only in the document, which lacks word, and both terms must match, so nothing
        // does.
        assertEquals(0, search.countQuickSearchResults("Guide " + word, null));
    }
}
