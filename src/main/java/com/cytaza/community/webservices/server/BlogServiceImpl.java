/*
 * Serves blogs and blog posts from two insertion-ordered maps that share one ID counter and the
 * instance lock; post attachments and images sit in an Attachments store of the blog post type.
 * Creating or changing a post stamps its blog's modification date, which the activity sort uses.
 * Before any blog is returned, view refreshes its post count, post IDs and first and last post
 * from the post map. Tags and comments are not stored here: counts and lists are gathered post by
 * post from the tag and comment services.
 */
package com.cytaza.community.webservices.server;

import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.BlogNotFoundException;
import com.cytaza.community.BlogPostNotFoundException;
import com.cytaza.community.JiveConstants;
import com.cytaza.community.NotFoundException;
import com.cytaza.community.webservices.BlogService;
import com.cytaza.community.webservices.CommentService;
import com.cytaza.community.webservices.TagService;
import com.cytaza.community.webservices.UserService;
import com.cytaza.community.webservices.WSAttachment;
import com.cytaza.community.webservices.WSBlog;
import com.cytaza.community.webservices.WSBlogPost;
import com.cytaza.community.webservices.WSBlogPostResultFilter;
import com.cytaza.community.webservices.WSBlogResultFilter;
import com.cytaza.community.webservices.WSBlogTagResultFilter;
import com.cytaza.community.webservices.WSComment;
import com.cytaza.community.webservices.WSContentTag;
import com.cytaza.community.webservices.WSFeedbackResultFilter;
import com.cytaza.community.webservices.WSImage;
import com.cytaza.community.webservices.WSTagCount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Keeps the blogs and their posts in memory. A blog's activity is the date of its last post
 * change. The tags and comments of the posts are the tag and comment services'.
 */
public class BlogServiceImpl implements BlogService, JiveObjectLookup.Owner {

    /**
     * These are system property keys; flag treats any value other than the exact string false,
     * including an absent one, as on.
     */
    private static final String BLOGS_ENABLED = "blogs.enabled";
    private static final String COMMENTS_ENABLED = "blogs.comments.enabled";
    private static final String TRACKBACKS_ENABLED = "blogs.trackbacks.enabled";
    private static final String PINGS_ENABLED = "blogs.pings.enabled";
    private static final String PINGS_OVERRIDE_ENABLED = "blogs.pings.override.enabled";
    private static final String PING_SERVICES = "blogs.pingServices";

    /**
     * Both maps keep insertion order, which is also ascending ID order because IDs only grow;
     * getRecentBlogs and view rely on this.
     */
    private final Map<Long, WSBlog> blogs = new LinkedHashMap<Long, WSBlog>();
    private final Map<Long, WSBlogPost> posts = new LinkedHashMap<Long, WSBlogPost>();
    private final Attachments attachments = new Attachments(JiveConstants.BLOGPOST);
    /**
     * One counter serves blogs and posts alike, so no blog shares an ID with a post; the first
     * object created gets 1.
     */
    private long lastID;
    private UserService userService;
    private SystemPropertiesServiceImpl systemPropertiesService;
    private TagService tagService;
    private CommentService commentService;

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    public void setTagService(TagService tagService) {
        this.tagService = tagService;
    }

    public void setCommentService(CommentService commentService) {
        this.commentService = commentService;
    }

    public boolean isBlogsEnabled() {
        return flag(BLOGS_ENABLED);
    }

    public void setBlogsEnabled(boolean blogsEnabled) {
        setFlag(BLOGS_ENABLED, blogsEnabled);
    }

    public boolean isCommentsEnabled() {
        return flag(COMMENTS_ENABLED);
    }

    public void setCommentsEnabled(boolean commentsEnabled) {
        setFlag(COMMENTS_ENABLED, commentsEnabled);
    }

    public boolean isTrackbacksEnabled() {
        return flag(TRACKBACKS_ENABLED);
    }

    public void setTrackbacksEnabled(boolean trackbacksEnabled) {
        setFlag(TRACKBACKS_ENABLED, trackbacksEnabled);
    }

    public boolean isPingsEnabled() {
        return flag(PINGS_ENABLED);
    }

    public void setPingsEnabled(boolean pingsEnabled) {
        setFlag(PINGS_ENABLED, pingsEnabled);
    }

    public boolean isPingsOverrideEnabled() {
        return flag(PINGS_OVERRIDE_ENABLED);
    }

    public void setPingsOverrideEnabled(boolean pingsOverrideEnabled) {
        setFlag(PINGS_OVERRIDE_ENABLED, pingsOverrideEnabled);
    }

    public String getPingServices() {
        return systemPropertiesService.getProperty(PING_SERVICES);
    }

    public void setPingServices(String pingServices) {
        systemPropertiesService.saveProperty(PING_SERVICES, pingServices);
    }

    /**
     * Creates a blog of the user; blog names are unique.
     */
    public WSBlog createBlog(long userID, String blogName, String displayName) throws UserNotFoundException {
        // The user is checked before the lock is taken; the name check and the insert then happen
        // under one lock, so two calls cannot both create the same name.
        userService.getUser(userID);
        synchronized (this) {
            // find compares with Objects.equals, so a null name also clashes with an existing null
            // name.
            if (find(blogName) != null) {
                throw new IllegalArgumentException("A blog named " + blogName + " already exists");
            }
            WSBlog blog = new WSBlog();
            blog.setID(++lastID);
            blog.setObjectType(JiveConstants.BLOG);
            blog.setName(blogName);
            blog.setDisplayName(displayName);
            // The creator becomes the only member, and getBlogCount later reads userIDs[0] as the
            // creator.
            blog.setUserIDs(new Long[] { userID });
            blog.setUserCount(1);
            blog.setUserBlog(true);
            blog.setCommentAuthenticationStrategy(WSBlog.COMMENT_AUTH_DEFAULT);
            blog.setCreationDate(new Date());
            blog.setModificationDate(blog.getCreationDate());
            blogs.put(blog.getID(), blog);
            // A new blog has no posts, so view gives it a count of 0 and first and last post IDs
            // of 0.
            return view(blog);
        }
    }

    public WSBlogPost createBlogPost(String subject, String body, long blogID, long authorID) throws UserNotFoundException, BlogNotFoundException {
        // The post stays a draft with no publish date; publishBlogPost differs only in the flag.
        return post(subject, body, blogID, authorID, false);
    }

    public WSBlogPost publishBlogPost(String subject, String body, long blogID, long authorID) throws UserNotFoundException, BlogNotFoundException {
        return post(subject, body, blogID, authorID, true);
    }

    /**
     * Changes the subject, body and published flag; publishing a draft dates it.
     */
    public synchronized void updateBlogPost(WSBlogPost blogPost) throws BlogPostNotFoundException {
        // getBlogPost hands back the stored object, so the changes below apply in place; a missing
        // ID throws before anything changes.
        WSBlogPost stored = getBlogPost(blogPost.getID());
        stored.setSubject(blogPost.getSubject());
        stored.setBody(blogPost.getBody());
        // Only a change from draft to published sets the date. A post published, unpublished and
        // published again keeps its first publish date, and unpublishing leaves the date as it
        // was.
        if (blogPost.isPublished() && !stored.isPublished()) {
            stored.setPublishDate(new Date());
        }
        stored.setPublished(blogPost.isPublished());
        stored.setModificationDate(new Date());
        // deleteBlog removes a blog's posts along with it, so the post's blog is still in the map
        // here.
        blogs.get(stored.getBlogID()).setModificationDate(stored.getModificationDate());
    }

    public synchronized void deleteBlog(long blogID) throws BlogNotFoundException {
        // Throws for an unknown blog before anything is removed.
        getBlog(blogID);
        // posts returns a fresh list, so removing entries from the map inside the loop does not
        // disturb the iteration.
        for (WSBlogPost post : posts(blogID, null)) {
            attachments.removeAll(post.getID());
            posts.remove(post.getID());
        }
        blogs.remove(blogID);
    }

    public synchronized void deleteBlogPost(long postID) throws BlogPostNotFoundException {
        getBlogPost(postID);
        posts.remove(postID);
        attachments.removeAll(postID);
    }

    public synchronized WSBlog getBlog(long blogID) throws BlogNotFoundException {
        WSBlog blog = blogs.get(blogID);
        if (blog == null) {
            throw new BlogNotFoundException("No blog with ID " + blogID);
        }
        // view updates the stored blog and returns that same instance, not a copy.
        return view(blog);
    }

    public synchronized WSBlog getBlog(String blogName) throws BlogNotFoundException {
        WSBlog blog = find(blogName);
        if (blog == null) {
            throw new BlogNotFoundException("No blog named " + blogName);
        }
        return view(blog);
    }

    public synchronized WSBlogPost getBlogPost(long postID) throws BlogPostNotFoundException {
        WSBlogPost post = posts.get(postID);
        if (post == null) {
            throw new BlogPostNotFoundException("No blog post with ID " + postID);
        }
        // Returns the stored post itself, so callers that change it change the store.
        return post;
    }

    public synchronized int getBlogCount() {
        return blogs.size();
    }

    /**
     * Returns all blogs, the most recently created first.
     */
    public WSBlog[] getRecentBlogs() {
        // select yields creation order, so reversing gives newest first; the list is local, so it
        // is reversed outside the lock.
        List<WSBlog> result = select(blog -> true);
        Collections.reverse(result);
        return result.toArray(new WSBlog[0]);
    }

    public synchronized int getBlogPostCount() {
        return posts.size();
    }

    public WSTagCount[] getTags() {
        return getTags(WSBlogTagResultFilter.createDefaultFilter());
    }

    /**
     * Counts the posts carrying each tag, by tag name, in the filter's blog; then pages.
     */
    public WSTagCount[] getTags(WSBlogTagResultFilter filter) {
        // A TreeMap keeps the tag names in their natural String order, which is case-sensitive, so
        // the result comes out alphabetical before paging.
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        // A null blog ID in the filter covers the posts of every blog.
        for (WSBlogPost post : posts(filter.getBlogID(), null)) {
            try {
                for (WSContentTag tag : tagService.getTags(JiveConstants.BLOGPOST, post.getID())) {
                    // Each post adds 1 for each tag it carries, so a tag on three posts ends with
                    // a count of 3.
                    counts.merge(tag.getName(), 1, Integer::sum);
                }
            }
            catch (NotFoundException deleted) {
                // the post went meanwhile
            }
        }
        List<WSTagCount> result = new ArrayList<WSTagCount>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            WSTagCount count = new WSTagCount();
            count.setName(entry.getKey());
            count.setCount(entry.getValue());
            result.add(count);
        }
        // A null page size is passed as Integer.MAX_VALUE, which in effect sets no limit.
        return WSUtil.page(result, filter.getStartIndex(), filter.getNumResults() == null ? Integer.MAX_VALUE : filter.getNumResults())
                .toArray(new WSTagCount[0]);
    }

    public int getCommentCount() {
        return getCommentCount(new WSFeedbackResultFilter());
    }

    public boolean userHasBlogs(long userID) throws UserNotFoundException {
        return getBlogsForUser(userID).length > 0;
    }

    public WSBlog[] getBlogsForUser(long userID) throws UserNotFoundException {
        userService.getUser(userID);
        // userID is boxed to Long for contains, which compares with equals, so a blog is listed if
        // any of its user IDs equals the user's.
        return select(blog -> Arrays.asList(blog.getUserIDs()).contains(userID)).toArray(new WSBlog[0]);
    }

    public int getBlogCountForUser(long userID) throws UserNotFoundException {
        return getBlogsForUser(userID).length;
    }

    /**
     * Matches the start of the display name, ignoring case, and returns those from startIndex to
     * endIndex, at most numResults.
     */
    public WSBlog[] getBlogsByDisplayName(String query, int startIndex, int endIndex, int numResults) {
        // A null query matches every blog; otherwise a blog with no display name never matches.
        // Both sides are lowercased with the default locale.
        List<WSBlog> result = select(blog -> query == null
                || (blog.getDisplayName() != null && blog.getDisplayName().toLowerCase().startsWith(query.toLowerCase())));
        // For startIndex 10, endIndex 30 and numResults 5, the page size is min(20, 5) = 5,
        // starting at the eleventh match.
        return WSUtil.page(result, startIndex, Math.min(endIndex - startIndex, numResults)).toArray(new WSBlog[0]);
    }

    /**
     * Sorts by the WSBlog SORT field or a date; the filter's user is the blog's creator.
     */
    public WSBlog[] getBlogCount(WSBlogResultFilter filter) {
        List<WSBlog> result = select(blog -> true);
        // Sort fields not listed here leave the blogs in creation order before filtering.
        switch (filter.getSortField()) {
            case WSBlog.SORT_BLOGID:
                WSUtil.sort(result, WSBlog::getID, filter);
                break;
            case WSBlog.SORT_DISPLAYNAME:
                WSUtil.sort(result, WSBlog::getDisplayName, filter);
                break;
            case WSBlog.SORT_NAME:
                WSUtil.sort(result, WSBlog::getName, filter);
                break;
            case WSBlog.SORT_ACTIVITY:
                // Activity is the blog's modification date, which is set when a post is created or
                // updated.
                WSUtil.sort(result, WSBlog::getModificationDate, filter);
                break;
            default:
        }
        // userIDs[0] is the creator because createBlog stores a one-element array.
        return WSUtil.filter(result, filter, blog -> blog.getUserIDs()[0], WSBlog::getCreationDate, WSBlog::getModificationDate)
                .toArray(new WSBlog[0]);
    }

    public int getBlogPostCount(WSBlogPostResultFilter filter) {
        return getBlogPosts(filter).length;
    }

    public WSBlogPost[] getBlogPosts(WSBlogPostResultFilter filter) {
        List<WSBlogPost> result = new ArrayList<WSBlogPost>();
        for (WSBlogPost post : posts(filter.getBlogID(), null)) {
            // Drafts pass only when the filter does not ask for published posts alone; the publish
            // date range is then checked for the posts that pass.
            if ((post.isPublished() || !filter.isOnlyPublished())
                    && WSUtil.inRange(post.getPublishDate(), filter.getPublishDateRangeMin(), filter.getPublishDateRangeMax())) {
                result.add(post);
            }
        }
        // Any other sort field keeps the posts in creation order at this step.
        if (filter.getSortField() == WSBlogPostResultFilter.PUBLISH_DATE) {
            WSUtil.sort(result, WSBlogPost::getPublishDate, filter);
        }
        return WSUtil.filter(result, filter, WSBlogPost::getUserID, WSBlogPost::getCreationDate, WSBlogPost::getModificationDate)
                .toArray(new WSBlogPost[0]);
    }

    public int getCommentCount(WSFeedbackResultFilter filter) {
        return getComments(filter).length;
    }

    public WSComment[] getComments(WSFeedbackResultFilter filter) {
        List<WSComment> result = new ArrayList<WSComment>();
        // The filter's blog ID and post ID each narrow the posts, and a null one matches any; the
        // comments then come from the comment service, post by post.
        for (WSBlogPost post : posts(filter.getBlogID(), filter.getBlogPostID())) {
            result.addAll(Arrays.asList(commentService.getComments(JiveConstants.BLOGPOST, post.getID())));
        }
        return WSUtil.filter(result, filter, WSComment::getUserID, WSComment::getCreationDate, WSComment::getModificationDate)
                .toArray(new WSComment[0]);
    }

    public synchronized WSAttachment[] getAttachmentsByBlogPostID(long blogPostID) throws BlogPostNotFoundException {
        // getBlogPost throws for an unknown post; asking for exactly WSAttachment.class leaves the
        // post's images out.
        return attachments.list(getBlogPost(blogPostID).getID(), WSAttachment.class).toArray(new WSAttachment[0]);
    }

    public void addAttachmentToBlogPost(long blogPostID, String name, String contentType, byte[] data) throws BlogPostNotFoundException {
        // The upload method returns the stored attachment, and it is dropped here.
        uploadAttachmentToBlogPost(blogPostID, name, contentType, data);
    }

    public synchronized WSAttachment uploadAttachmentToBlogPost(long blogPostID, String name, String contentType, byte[] data)
            throws BlogPostNotFoundException {
        return attachments.add(getBlogPost(blogPostID).getID(), name, contentType, data, false);
    }

    public void removeAttachment(long attachmentID) throws AttachmentNotFoundException {
        // Removes by attachment ID alone, from any post; Attachments locks itself, so this method
        // takes no lock of its own.
        attachments.remove(attachmentID);
    }

    public synchronized WSImage[] getImagesByBlogPostID(long blogPostID) throws BlogPostNotFoundException {
        return attachments.list(getBlogPost(blogPostID).getID(), WSImage.class).toArray(new WSImage[0]);
    }

    public synchronized void addImageToBlogPost(long blogPostID, String name, String contentType, byte[] data) throws BlogPostNotFoundException {
        attachments.add(getBlogPost(blogPostID).getID(), name, contentType, data, true);
    }

    public synchronized Object getJiveObject(int objectType, long objectID) throws NotFoundException {
        // Blogs and posts are the only types answered; any other type gives null rather than an
        // exception.
        return objectType == JiveConstants.BLOG ? getBlog(objectID) : objectType == JiveConstants.BLOGPOST ? getBlogPost(objectID) : null;
    }

    private WSBlogPost post(String subject, String body, long blogID, long authorID, boolean publish)
            throws UserNotFoundException, BlogNotFoundException {
        // The author is checked before the lock is taken, and getBlog below throws for an unknown
        // blog before an ID is taken.
        userService.getUser(authorID);
        synchronized (this) {
            WSBlog blog = getBlog(blogID);
            WSBlogPost post = new WSBlogPost();
            post.setID(++lastID);
            post.setObjectType(JiveConstants.BLOGPOST);
            post.setSubject(subject);
            post.setBody(body);
            post.setBlogID(blogID);
            post.setUserID(authorID);
            post.setPublished(publish);
            post.setCreationDate(new Date());
            // The creation date, the modification date and, when the post is published at once,
            // the publish date share one Date instance.
            post.setModificationDate(post.getCreationDate());
            post.setPublishDate(publish ? post.getCreationDate() : null);
            posts.put(post.getID(), post);
            blog.setModificationDate(post.getCreationDate());
            return post;
        }
    }

    private WSBlog find(String blogName) {
        for (WSBlog blog : blogs.values()) {
            // A linear scan in creation order where the first matching name wins, though
            // createBlog keeps names unique.
            if (Objects.equals(blog.getName(), blogName)) {
                return blog;
            }
        }
        return null;
    }

    /**
     * Fills in the blog's posts.
     */
    private WSBlog view(WSBlog blog) {
        List<Long> postIDs = new ArrayList<Long>();
        for (WSBlogPost post : posts(blog.getID(), null)) {
            postIDs.add(post.getID());
        }
        blog.setBlogPostCount(postIDs.size());
        blog.setAllBlogPostIDs(postIDs.toArray(new Long[0]));
        // posts comes back in ID order, so for posts 3, 5 and 9 the count is 3, the first ID is 3
        // and the last is 9; with no posts, both IDs are 0.
        blog.setFirstPostID(postIDs.isEmpty() ? 0 : postIDs.get(0));
        blog.setLastPostID(postIDs.isEmpty() ? 0 : postIDs.get(postIDs.size() - 1));
        return blog;
    }

    /**
     * Calls view on each selected blog, so every returned blog has fresh post fields.
     */
    private synchronized List<WSBlog> select(Predicate<WSBlog> test) {
        List<WSBlog> result = new ArrayList<WSBlog>();
        for (WSBlog blog : blogs.values()) {
            if (test.test(blog)) {
                result.add(view(blog));
            }
        }
        return result;
    }

    /**
     * Returns the posts of the blog and with the ID given; null matches any.
     */
    private synchronized List<WSBlogPost> posts(Long blogID, Long postID) {
        List<WSBlogPost> result = new ArrayList<WSBlogPost>();
        for (WSBlogPost post : posts.values()) {
            // A null blog ID or post ID acts as a wildcard; giving both selects at most one post,
            // and only if it belongs to that blog.
            if ((blogID == null || blogID == post.getBlogID()) && (postID == null || postID == post.getID())) {
                result.add(post);
            }
        }
        return result;
    }

    private boolean flag(String name) {
        // An exact comparison, so FALSE or False counts as enabled, unlike the parseBoolean reads
        // in the avatar service.
        return !"false".equals(systemPropertiesService.getProperty(name));
    }

    private void setFlag(String name, boolean value) {
        systemPropertiesService.saveProperty(name, String.valueOf(value));
    }
}
