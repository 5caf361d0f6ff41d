/*
 * Builds candidate items (subject, body, date and a type-and-ID object) by reading the forum,
 * document and blog services, then filters them by content type, date range and the words of a
 * WSQuery, scores and sorts the matches, and pages the result. The search and count methods share
 * find, so a count is the size of the same list a search pages. The quick variants only wrap a
 * query string in a new WSQuery. Nothing is cached, so each call reads every service again.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.community.CommunityNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.BlogService;
import com.cytaza.community.webservices.CommunityService;
import com.cytaza.community.webservices.DocumentService;
import com.cytaza.community.webservices.ForumService;
import com.cytaza.community.webservices.SearchService;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.WSBlogPost;
import com.cytaza.community.webservices.WSBlogPostResultFilter;
import com.cytaza.community.webservices.WSCommunity;
import com.cytaza.community.webservices.WSContentTag;
import com.cytaza.community.webservices.WSDocument;
import com.cytaza.community.webservices.WSForumMessage;
import com.cytaza.community.webservices.WSJiveObject;
import com.cytaza.community.webservices.WSQuery;
import com.cytaza.community.webservices.WSResultFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * Searches the forum messages and documents of every community and the published blog posts,
 * read from their services on each call. A query is words, all of which must appear (whole words, any case) in the searched
 * fields; "AND" is skipped, and a word after "NOT" or starting with "-" must not appear.
 * Relevance is the number of times the wanted words appear. Blog posts are in no community.
 */
public class SearchServiceImpl implements SearchService {

    private CommunityService communityService;
    private ForumService forumService;
    private DocumentService documentService;
    private BlogService blogService;
    private TagService tagService;

    public void setCommunityService(CommunityService communityService) {
        this.communityService = communityService;
    }

    public void setForumService(ForumService forumService) {
        this.forumService = forumService;
    }

    public void setDocumentService(DocumentService documentService) {
        this.documentService = documentService;
    }

    public void setBlogService(BlogService blogService) {
        this.blogService = blogService;
    }

    public void setTagService(TagService tagService) {
        this.tagService = tagService;
    }

    public WSJiveObject[] search(WSQuery query, int[] contentTypes, int startIndex, int numResults) {
        return page(find(query, contentTypes, allContent()), startIndex, numResults);
    }

    public WSJiveObject[] quickSearch(String query, int[] contentTypes, int startIndex, int numResults) {
        return search(quick(query), contentTypes, startIndex, numResults);
    }

    public int countSearchResults(WSQuery query, int[] contentTypes) {
        return find(query, contentTypes, allContent()).size();
    }

    public int countQuickSearchResults(String query, int[] contentTypes) {
        return countSearchResults(quick(query), contentTypes);
    }

    public WSJiveObject[] searchByCommunities(long communityID, WSQuery query, int[] contentTypes, int startIndex, int numResults)
            throws CommunityNotFoundException {
        return page(find(query, contentTypes, content(communityID)), startIndex, numResults);
    }

    public int countSearchResultsByCommunityID(long communityID, WSQuery query, int[] contentTypes) throws CommunityNotFoundException {
        return find(query, contentTypes, content(communityID)).size();
    }

    public WSJiveObject[] quickMessageSearchByCommunityID(long communityID, String query, int[] contentTypes, int startIndex, int numResults)
            throws CommunityNotFoundException {
        return searchByCommunities(communityID, quick(query), contentTypes, startIndex, numResults);
    }

    public int countQuickMessageSearchResultsByCommunityID(long communityID, String query, int[] contentTypes)
            throws CommunityNotFoundException {
        return countSearchResultsByCommunityID(communityID, quick(query), contentTypes);
    }

    /**
     * Record equality compares all four components, including the WSJiveObject, so the sets built
     * below drop an item only when all of these are equal.
     */
    private record Item(WSJiveObject object, String subject, String body, Date date) {
    }

    private Set<Item> allContent() {
        Set<Item> result = new LinkedHashSet<Item>();
        for (WSCommunity community : communityService.getRecursiveCommunities()) {
            try {
                // A community removed between the listing and the read is skipped rather than
                // failing the whole search.
                result.addAll(content(community.getID()));
            }
            catch (CommunityNotFoundException e) {
                // deleted since listed
            }
        }
        for (WSBlogPost post : blogService.getBlogPosts(new WSBlogPostResultFilter())) {
            result.add(item(JiveConstants.BLOGPOST, post.getID(), post.getSubject(), post.getBody(), post.getCreationDate()));
        }
        return result;
    }

    private Set<Item> content(long communityID) throws CommunityNotFoundException {
        Set<Item> result = new LinkedHashSet<Item>();
        for (WSForumMessage message : forumService.getMessagesByCommunityID(communityID)) {
            result.add(item(JiveConstants.MESSAGE, message.getID(), message.getSubject(), message.getBody(), message.getCreationDate()));
        }
        for (WSDocument document : documentService.getDocumentsByCommunity(communityID)) {
            result.add(item(JiveConstants.DOCUMENT, document.getID(), document.getSubject(), document.getBody(), document.getCreationDate()));
        }
        return result;
    }

    private static Item item(int objectType, long objectID, String subject, String body, Date date) {
        WSJiveObject object = new WSJiveObject();
        object.setObjectType(objectType);
        object.setID(objectID);
        // A null subject or body becomes an empty string, so text and words never see null.
        return new Item(object, Objects.toString(subject, ""), Objects.toString(body, ""), date);
    }

    /**
     * Returns the matching objects, sorted by relevance or date.
     */
    private List<WSJiveObject> find(WSQuery query, int[] contentTypes, Set<Item> items) {
        List<String> wanted = new ArrayList<String>();
        List<String> unwanted = new ArrayList<String>();
        boolean not = false;
        // Splits on whitespace. AND is dropped; NOT is dropped but marks the next term unwanted;
        // only these exact upper-case forms count. Each term is broken into words, so "e-mail"
        // adds both "e" and "mail". Example: "cat NOT dog -fish AND bird" gives wanted [cat, bird]
        // and unwanted [dog, fish].
        for (String term : Objects.toString(query.getQueryString(), "").split("\\s+")) {
            if (!term.equals("AND") && !term.equals("NOT")) {
                (not || term.startsWith("-") ? unwanted : wanted).addAll(words(term));
            }
            // Reset on every term, so NOT affects only the term right after it; "NOT NOT x" still
            // marks x, because the second NOT is skipped and sets the flag again.
            not = term.equals("NOT");
        }
        Map<Item, Long> scores = new LinkedHashMap<Item, Long>();
        for (Item item : items) {
            // Type and date filters run before the text is built, so excluded items cost no tag
            // lookups.
            if (includes(contentTypes, item.object().getObjectType()) && WSUtil.inRange(item.date(), query.getAfterDate(), query.getBeforeDate())) {
                List<String> words = words(text(item, query.getSearchFields()));
                // An empty wanted list matches nothing, so a query of only unwanted words returns
                // no results. The score counts repeats: wanted [cat] against "Cat, cat dog" scores
                // 2.
                if (!wanted.isEmpty() && words.containsAll(wanted) && unwanted.stream().noneMatch(words::contains)) {
                    scores.put(item, words.stream().filter(wanted::contains).count());
                }
            }
        }
        // The map's key order is the order the items were listed in, and the sort starts from that
        // order.
        List<Item> found = new ArrayList<Item>(scores.keySet());
        WSResultFilter order = new WSResultFilter();
        order.setSortOrder(query.getSortOrder());
        // Any sort field other than date sorts by score; both go through WSUtil.sort with the
        // query's sort order.
        if (query.getSortField() == WSQuery.SORT_DATE) {
            WSUtil.sort(found, Item::date, order);
        }
        else {
            WSUtil.sort(found, scores::get, order);
        }
        List<WSJiveObject> result = new ArrayList<WSJiveObject>();
        found.forEach(item -> result.add(item.object()));
        return result;
    }

    private String text(Item item, int[] searchFields) {
        StringBuilder text = new StringBuilder();
        // A space follows each field, so the last word of the subject and the first word of the
        // body never merge into one word.
        if (includes(searchFields, WSQuery.SUBJECT)) {
            text.append(item.subject()).append(' ');
        }
        if (includes(searchFields, WSQuery.BODY)) {
            text.append(item.body()).append(' ');
        }
        if (includes(searchFields, WSQuery.TAGS)) {
            // Tags are fetched per item on every search; an object deleted since it was listed
            // just contributes no tags.
            try {
                for (WSContentTag tag : tagService.getTags(item.object().getObjectType(), item.object().getID())) {
                    text.append(tag.getName()).append(' ');
                }
            }
            catch (NotFoundException e) {
                // deleted since listed
            }
        }
        return text.toString();
    }

    /**
     * Whether a list of codes holds the code; null or empty means all codes.
     */
    private static boolean includes(int[] codes, int code) {
        return codes == null || codes.length == 0 || IntStream.of(codes).anyMatch(each -> each == code);
    }

    private static List<String> words(String text) {
        // Lower-cases the text and splits it on runs of anything but letters and digits. A leading
        // separator leaves one empty first element, which remove("") drops; it removes only the
        // first empty string, and split already drops trailing ones.
        List<String> words = new ArrayList<String>(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}]+")));
        words.remove("");
        return words;
    }

    private static WSQuery quick(String query) {
        WSQuery result = new WSQuery();
        // Only the query string is set; every other field keeps what a new WSQuery holds.
        result.setQueryString(query);
        return result;
    }

    private static WSJiveObject[] page(List<WSJiveObject> found, int startIndex, int numResults) {
        // Paging is left to WSUtil.page on the full sorted list.
        return WSUtil.page(found, startIndex, numResults).toArray(new WSJiveObject[0]);
    }
}
