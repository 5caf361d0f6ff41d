/*
 * Exercises the blog client against the shared test server: a full blog's posts, attachments,
 * global settings and deletion, then post and blog filters, then tag and comment counts. Each test
 * makes its own users and blog names because the server is shared, and the REST calls check that
 * the same operations answer over HTTP.
 */
package com.cytaza.community.webservices.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cytaza.community.BlogNotFoundException;
import com.cytaza.community.BlogPostNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.webservices.BlogService;
import com.cytaza.community.webservices.CommentService;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSBlog;
import com.cytaza.community.webservices.WSBlogPost;
import com.cytaza.community.webservices.WSBlogPostResultFilter;
import com.cytaza.community.webservices.WSBlogResultFilter;
import com.cytaza.community.webservices.WSBlogTagResultFilter;
import com.cytaza.community.webservices.WSFeedbackResultFilter;
import com.cytaza.community.webservices.WSJiveObject;
import com.cytaza.community.webservices.WSTagCount;

import org.junit.Test;

public class BlogServiceTest {

    private final BlogService blogs;

    public BlogServiceTest() throws Exception {
        // JUnit builds a new instance per test method, so each test gets its own client.
        blogs = TestServer.client(BlogService.class);
    }

    @Test
    public void writesABlog() throws Exception {
        long ann = TestServer.client(UserService.class).createUser("bs-ann", "pw", "bs-ann@example.com").getID();
        WSBlog blog = blogs.createBlog(ann, "bs-blog", "Ann's Blog");
        WSBlogPost draft = blogs.createBlogPost("Draft", "later", blog.getID(), ann);
        WSBlogPost post = blogs.publishBlogPost("Hello", "world", blog.getID(), ann);
        // The count includes the unpublished draft, giving 2.
        assertEquals(2, blogs.getBlog("bs-blog").getBlogPostCount());
        assertEquals("Hello", blogs.getBlogPost(post.getID()).getSubject());
        draft.setPublished(true);
        // Publishing a draft goes through updateBlogPost with the flag set, after which the stored
        // post has a publish date.
        blogs.updateBlogPost(draft);
        assertNotNull(blogs.getBlogPost(draft.getID()).getPublishDate());
        assertTrue(blogs.userHasBlogs(ann));
        // Calls the REST form with the administrator's credentials and looks for the return
        // element in the XML.
        assertTrue(TestServer.read(TestServer.http("GET", "/rest/BlogService/userHasBlogs/" + ann, TestServer.ADMIN,
                TestServer.ADMIN_PASSWORD, null)).contains("<return>true</return>"));
        assertEquals(blog.getID(), blogs.getBlogsForUser(ann)[0].getID());
        // The lower-case search term still finds "Ann's Blog", so the display-name search ignores
        // case.
        assertEquals("bs-blog", blogs.getBlogsByDisplayName("ann's", 0, 10, 10)[0].getName());

        blogs.uploadAttachmentToBlogPost(post.getID(), "a.txt", "text/plain", new byte[] {1});
        blogs.addImageToBlogPost(post.getID(), "i.png", "image/png", new byte[] {2});
        assertEquals("a.txt", blogs.getAttachmentsByBlogPostID(post.getID())[0].getName());
        blogs.removeAttachment(blogs.getImagesByBlogPostID(post.getID())[0].getID());
        // With its only image removed, the post reports null, not an empty array.
        assertEquals(null, blogs.getImagesByBlogPostID(post.getID()));

        blogs.setPingServices("http://ping.example/");
        assertEquals("http://ping.example/", blogs.getPingServices());
        blogs.setTrackbacksEnabled(false);
        assertFalse(blogs.isTrackbacksEnabled());
        // Trackbacks are a global setting, so they are switched back on for other tests.
        blogs.setTrackbacksEnabled(true);
        String xml = TestServer.read(TestServer.http("GET", "/rest/BlogService/blogsByName/bs-blog", TestServer.ADMIN, TestServer.ADMIN_PASSWORD, null));
        assertTrue(xml, xml.contains("<displayName>Ann's Blog</displayName>"));

        blogs.deleteBlogPost(post.getID());
        blogs.deleteBlog(blog.getID());
        // The post was deleted above but the draft never was; deleting the blog must take it
        // along, as the second check expects.
        try {
            blogs.getBlog(blog.getID());
            fail();
        }
        catch (BlogNotFoundException expected) {
        }
        try {
            blogs.getBlogPost(draft.getID());
            fail();
        }
        catch (BlogPostNotFoundException expected) {
        }
    }

    @Test
    public void filtersPostsAndBlogs() throws Exception {
        long bob = TestServer.client(UserService.class).createUser("bs-bob", "pw", "bs-bob@example.com").getID();
        WSBlog first = blogs.createBlog(bob, "bs-b1", "B1");
        WSBlog second = blogs.createBlog(bob, "bs-b2", "B2");
        WSBlogPost older = blogs.publishBlogPost("Older", "", first.getID(), bob);
        // Sleeping keeps the two publish dates apart, so date sorting has a fixed answer.
        Thread.sleep(5);
        WSBlogPost newer = blogs.publishBlogPost("Newer", "", first.getID(), bob);
        blogs.createBlogPost("Draft", "", first.getID(), bob);

        WSBlogPostResultFilter filter = WSBlogPostResultFilter.createDefaultFilter();
        filter.setBlogID(first.getID());
        // The default filter sorts newest first, so newer leads.
        assertEquals(newer.getID(), blogs.getBlogPosts(filter)[0].getID());
        filter.setSortOrder(WSBlogPostResultFilter.ASCENDING);
        assertEquals(older.getID(), blogs.getBlogPosts(filter)[0].getID());
        // The minimum is inclusive: only newer is published at or after its own date, so the count
        // is 1.
        filter.setPublishDateRangeMin(newer.getPublishDate());
        assertEquals(1, blogs.getBlogPostCount(filter));
        filter.setPublishDateRangeMin(null);
        // Turning off the published-only default adds the draft, giving all 3 posts of the first
        // blog.
        filter.setOnlyPublished(false);
        assertEquals(3, blogs.getBlogPostCount(filter));

        WSBlogResultFilter blogFilter = WSBlogResultFilter.createDefaultFilter();
        blogFilter.setUserID(bob);
        assertEquals("bs-b1", blogs.getBlogCount(blogFilter)[0].getName());
        blogFilter.setSortField(WSBlog.SORT_ACTIVITY);
        blogFilter.setSortOrder(WSBlogResultFilter.DESCENDING);
        // Sorted by activity descending, the blog with posts beats the empty one.
        assertEquals(first.getID(), blogs.getBlogCount(blogFilter)[0].getID());
        blogFilter.setSortField(WSBlog.SORT_BLOGID);
        // Sorting by blog ID keeps the descending order set above, and the test expects the later
        // blog, second, to come first.
        assertEquals(second.getID(), blogs.getBlogCount(blogFilter)[0].getID());
        assertEquals(2, blogs.getBlogCountForUser(bob));
    }

    @Test
    public void countsTagsAndComments() throws Exception {
        long cy = TestServer.client(UserService.class).createUser("bs-cy", "pw", "bs-cy@example.com").getID();
        WSBlog blog = blogs.createBlog(cy, "bs-tags", "Tags");
        WSBlogPost post = blogs.publishBlogPost("T", "", blog.getID(), cy);
        WSBlogPost other = blogs.publishBlogPost("U", "", blog.getID(), cy);
        TagService tags = TestServer.client(TagService.class);
        tags.addTag("bs-red", post(post.getID()));
        tags.addTag("bs-red", post(other.getID()));
        tags.addTag("bs-blue", post(other.getID()));
        WSBlogTagResultFilter tagFilter = WSBlogTagResultFilter.createDefaultFilter();
        tagFilter.setBlogID(blog.getID());
        WSTagCount[] counts = blogs.getTags(tagFilter);
        // bs-red is on two posts and bs-blue on one; the test expects bs-blue first and bs-red
        // second with count 2.
        assertEquals("bs-blue", counts[0].getName());
        assertEquals(2, counts[1].getCount());
        // At least two, since tags from other tests share the server.
        assertTrue(blogs.getTags().length >= 2);

        CommentService comments = TestServer.client(CommentService.class);
        comments.addComment(JiveConstants.BLOGPOST, post.getID(), cy, "first");
        comments.addComment(JiveConstants.BLOGPOST, other.getID(), cy, "second");
        WSFeedbackResultFilter feedback = WSFeedbackResultFilter.createDefaultFilter();
        feedback.setBlogID(blog.getID());
        // Filtering by blog alone counts the comments on both posts.
        assertEquals(2, blogs.getCommentCount(feedback));
        feedback.setBlogPostID(other.getID());
        // Adding the post ID narrows the result to the other post's single comment.
        assertEquals("second", blogs.getComments(feedback)[0].getBody());
        assertTrue(blogs.getCommentCount() >= 2);
    }

    /**
     * Builds a minimal reference to a blog post in which only the ID and the object type are set.
     */
    private static WSJiveObject post(long id) {
        WSJiveObject post = new WSJiveObject();
        post.setID(id);
        post.setObjectType(JiveConstants.BLOGPOST);
        return post;
    }
}
