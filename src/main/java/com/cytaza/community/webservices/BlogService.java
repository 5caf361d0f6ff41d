package com.cytaza.community.webservices;

import com.cytaza.base.UnauthorizedException;
import com.cytaza.base.UserNotFoundException;
import com.cytaza.community.AttachmentException;
import com.cytaza.community.AttachmentNotFoundException;
import com.cytaza.community.BlogNotFoundException;
import com.cytaza.community.BlogPostNotFoundException;
import com.cytaza.community.ImageException;
import com.cytaza.community.RejectedException;

import java.io.IOException;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Delete;
import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;
import org.codehaus.jra.Post;
import org.codehaus.jra.Put;

/**
 * Web services interface for manipulating blogs and blog posts.
 */
@WebService(
    serviceName = "BlogService",
    portName = "BlogServicePort",
    targetNamespace = "http://vendor.example/clearspace/webservices"
)
public interface BlogService {
    /**
     * Returns true if the blogs are enabled.
     *
     * @return true if the blogs are enabled.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogsEnabled")
    public boolean isBlogsEnabled();

    /**
     * Sets the blogs enabled property.
     *
     * @param blogsEnabled true to enable blogs, false to disable.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user does not have admin rights.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/blogsEnabled")
    public void setBlogsEnabled(@WebParam(name = "blogsEnabled") boolean blogsEnabled) throws UnauthorizedException;

    /**
     * Returns true if comments are enabled.
     *
     * @return true if comments are enabled.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/commentsEnabled")
    public boolean isCommentsEnabled();

    /**
     * Sets the comments enabled property.
     *
     * @param commentsEnabled the comments enabled property.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user does not have admin rights.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/commentsEnabled")
    public void setCommentsEnabled(@WebParam(name = "commentsEnabled") boolean commentsEnabled) throws UnauthorizedException;

    /**
     * Returns true if trackbacks are enabled.
     *
     * @return true if trackbacks are enabled.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/trackbacksEnabled")
    public boolean isTrackbacksEnabled();

    /**
     * Sets the trackbacks enabled property.
     *
     * @param trackbacksEnabled true to enable trackbacks, false otherwise.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user does not have admin rights.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/trackbacksEnabled")
    public void setTrackbacksEnabled(@WebParam(name = "trackbacksEnabled") boolean trackbacksEnabled) throws UnauthorizedException;

    /**
     * Returns true if pings are enabled. If pings are enabled, each time a blog entry is posted, its URL will be
     * pinged to the ping services.
     *
     * @return true if pings are enabled.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/pingsEnabled")
    public boolean isPingsEnabled();

    /**
     * Sets the pings enabled property.
     *
     * @param pingsEnabled true to enable blog pings, false to disable.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user does not have admin rights.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/pingsEnabled")
    public void setPingsEnabled(@WebParam(name = "pingsEnabled") boolean pingsEnabled) throws UnauthorizedException;

    /**
     * Returns true if pings override is enabled. This is an advanced blog setting.
     *
     * @return true if the override ping setting is enabled.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/pingsOverrideEnabled")
    public boolean isPingsOverrideEnabled();

    /**
     * Sets the ping override enabled property.
     *
     * @param pingsOverrideEnabled true to set the ping override setting to true, false to disable.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user is not authorized to perform this operation.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/pingsOverrideEnabled")
    public void setPingsOverrideEnabled(@WebParam(name = "pingsOverrideEnabled") boolean pingsOverrideEnabled)
            throws UnauthorizedException;

    /**
     * Returns the ping service to send pings to when a blog entry has been posted.
     *
     * @return the ping service.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/pingServices")
    public String getPingServices();

    /**
     * Sets the ping service where a ping is sent when a blog entry has been posted.
     *
     * @param pingServices the ping service.
     * @throws com.cytaza.base.UnauthorizedException
     *
     *          if the current user does not have admin rights.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/pingServices")
    public void setPingServices(@WebParam(name = "services") String pingServices) throws UnauthorizedException;

    /**
     * Creates a new blog.
     *
     * @param userID      the user to create the blog for.
     * @param blogName    the name for the new blog.
     * @param displayName the display name of the new blog.
     * @return the newly created blog.
     * @throws UserNotFoundException
     *
     *          if the user could not be found.
     * @throws UnauthorizedException
     *
     *          if the current user could not create a new blog for the user.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/blogs")
    public WSBlog createBlog(@WebParam(name = "userID") long userID, @WebParam(name = "blogName") String blogName,
            @WebParam(name = "displayName") String displayName)
            throws UserNotFoundException, UnauthorizedException;

    /**
     * Creates a new post for a blog.
     *
     * @param subject    the subject of the message.
     * @param body       the body of the message.
     * @param blogID     the blog to post to.
     * @param authorID   the user posting the message.
     * @return the created post.
     * @throws com.cytaza.base.UserNotFoundException if the userID could not be found.
     * @throws com.cytaza.community.BlogNotFoundException
     *                                     if the blogID could not be found.
     * @throws RejectedException           if the post was rejected by the blog.
     * @throws com.cytaza.base.UnauthorizedException
     *                                     if the current user does not have the authority to create blog posts.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/blogPosts")
    public WSBlogPost createBlogPost(@WebParam(name = "subject") String subject,
                                     @WebParam(name = "body") String body,
                                     @WebParam(name = "blogID") long blogID,
                                     @WebParam(name = "userID") long authorID)
            throws UserNotFoundException, BlogNotFoundException, RejectedException, UnauthorizedException;

    /**
     * Publishes a new post for a blog.
     *
     * @param subject    the subject of the message.
     * @param body       the body of the message.
     * @param blogID     the blog to post to.
     * @param authorID   the user posting the message.
     * @return the created post.
     * @throws com.cytaza.base.UserNotFoundException if the userID could not be found.
     * @throws com.cytaza.community.BlogNotFoundException
     *                                     if the blogID could not be found.
     * @throws RejectedException           if the post was rejected by the blog.
     * @throws com.cytaza.base.UnauthorizedException
     *                                     if the current user does not have the authority to create blog posts.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/publishBlogPost")
    public WSBlogPost publishBlogPost(@WebParam(name = "subject") String subject,
                                     @WebParam(name = "body") String body,
                                     @WebParam(name = "blogID") long blogID,
                                     @WebParam(name = "userID") long authorID)
            throws UserNotFoundException, BlogNotFoundException, RejectedException, UnauthorizedException;

    /**
     * Updates a blog post using a representation of the post as captured in the parameter.
     *
     * @param blogPost a representation of the blog post updates.
     * @throws com.cytaza.community.BlogPostNotFoundException
     *          if the blog post could not be found.
     * @throws com.cytaza.base.UnauthorizedException
     *          if the current user is not the author of the blog.
     */
    @WebMethod
    @Put
    @HttpResource(location = "/blogPosts")
    public void updateBlogPost(@WebParam(name = "blogPost") WSBlogPost blogPost) throws BlogPostNotFoundException, UnauthorizedException;

    /**
     * Removes a blog and all of its associated posts.
     *
     * @param blogID the blog ID to remove.
     * @throws com.cytaza.community.BlogNotFoundException
     *          if the blog could not be found.
     * @throws com.cytaza.base.UnauthorizedException
     *          if the current user is not the author of the blog.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/blogs/{blogID}")
    public void deleteBlog(@WebParam(name = "blogID") long blogID) throws BlogNotFoundException, UnauthorizedException;

    /**
     * Removes a post from a blog.
     *
     * @param postID the ID of the post to remove.
     * @throws com.cytaza.community.BlogPostNotFoundException
     *          if the post could not be found.
     * @throws com.cytaza.base.UnauthorizedException
     *          if the current user is not the author of the blog.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/blogPosts/{blogPostID}")
    public void deleteBlogPost(@WebParam(name = "blogPostID") long postID) throws BlogPostNotFoundException, UnauthorizedException;

    /**
     * Returns a Blog for a given blog ID.
     *
     * @param blogID the blog id.
     * @return a Blog object representing the blog id.
     * @throws com.cytaza.community.BlogNotFoundException
     *          if the blog could not be found.
     * @throws com.cytaza.base.UnauthorizedException
     *          if the current user is not authorized.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogsByID/{blogID}")
    public WSBlog getBlog(@WebParam(name = "blogID") long blogID) throws BlogNotFoundException, UnauthorizedException;

    /**
     * Returns a Blog for a given blog name.
     *
     * @param blogName the blog name.
     * @return a Blog object representing the blog name.
     * @throws com.cytaza.community.BlogNotFoundException
     *          if the blog could not be found.
     * @throws com.cytaza.base.UnauthorizedException
     *          if the current user is not authorized.
     */
    @WebMethod(operationName = "getBlogByName")
    @Get
    @HttpResource(location = "/blogsByName/{blogName}")
    public WSBlog getBlog(@WebParam(name = "blogName") String blogName) throws BlogNotFoundException, UnauthorizedException;

    /**
     * Returns a BlogPost for a given post ID.
     *
     * @param postID the post id.
     * @return a BlogPost object representing the post id.
     * @throws BlogPostNotFoundException if the post could not be found.
     * @throws UnauthorizedException     if the current user is not authorized.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogPosts/{blogPostID}")
    public WSBlogPost getBlogPost(@WebParam(name = "blogPostID") long postID) throws BlogPostNotFoundException, UnauthorizedException;

    /**
     * Returns the number of blogs.
     *
     * @return the number of blogs.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogCount")
    public int getBlogCount();

    /**
     * Returns the most recently created blogs.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/recentBlogs")
    public WSBlog[] getRecentBlogs();


    /**
     * Returns the number of blog posts in the system.
     *
     * @return the number of blog posts.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogPostCount")
    public int getBlogPostCount();

    /**
     * Returns the tags for blog posts.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/tags")
    public WSTagCount[] getTags();

    /**
     * Returns the tags matching the given result filter.
     */
    @WebMethod(operationName = "getTagsWithFilter")
    @Post
    @HttpResource(location = "/tags")
    public WSTagCount[] getTags(@WebParam(name = "filter") WSBlogTagResultFilter filter);


    /**
     * Returns the number of comments in the system.
     *
     * @return the number of comments.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/commentCount")
    public int getCommentCount();

    /**
     * Returns true if the given user has any blogs.
     *
     * @param userID the ID of the user.
     * @return true if the user has blogs.
     * @throws UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userHasBlogs/{userID}")
    public boolean userHasBlogs(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns all the blogs a user manages or contributes to.
     *
     * @param userID the ID of the user.
     * @return the blogs that the user manages or contributes to.
     * @throws com.cytaza.base.UserNotFoundException if the userID could not be found.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userBlogs/{userID}")
    public WSBlog[] getBlogsForUser(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns the number of blogs a user manages or contributes to.
     *
     * @param userID the ID of the user.
     * @return the number of blogs a user creates and/or contributes to.
     * @throws UserNotFoundException if the user specified by the userID could not be found.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/userBlogCount/{userID}")
    public int getBlogCountForUser(@WebParam(name = "userID") long userID) throws UserNotFoundException;

    /**
     * Returns the blogs whose display name starts with the specified query.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/blogsByDisplayName/{query}/{startIndex}/{endIndex}/{numResults}")
    public WSBlog[] getBlogsByDisplayName(@WebParam(name = "query") String query,
                                          @WebParam(name = "startIndex") int startIndex,
                                          @WebParam(name = "endIndex") int endIndex,
                                          @WebParam(name = "numResults") int numResults);

    /**
     * Returns the blogs matching the given result filter.
     */
    @WebMethod(operationName = "getBlogCountWithFilter")
    @Post
    @HttpResource(location = "/blogCount")
    public WSBlog[] getBlogCount(@WebParam(name = "filter") WSBlogResultFilter filter);

    /**
     * Returns the number of blog posts matching the given result filter.
     */
    @WebMethod(operationName = "getBlogPostCountWithFilter")
    @Post
    @HttpResource(location = "/blogPostCount")
    public int getBlogPostCount(@WebParam(name = "filter") WSBlogPostResultFilter filter);

    /**
     * Returns the blog posts matching the given result filter.
     */
    @WebMethod(operationName = "getBlogPostsWithFilter")
    @Post
    @HttpResource(location = "/blogsPostsWithFilter")
    public WSBlogPost[] getBlogPosts(@WebParam(name = "filter") WSBlogPostResultFilter filter);

    /**
     * Returns the number of Comments using the given result filter.
     */
    @WebMethod(operationName = "getCommentCountWithFilter")
    @Post
    @HttpResource(location = "/commentCountWithFilter")
    public int getCommentCount(@WebParam(name = "filter") WSFeedbackResultFilter filter);

    /**
     * Returns a filtered list of comments.
     */
    @WebMethod(operationName = "getCommentsWithFilter")
    @Post
    @HttpResource(location = "/commentsWithFilter")
    public WSComment[] getComments(@WebParam(name = "filter") WSFeedbackResultFilter filter);

    /**
     * Returns the attachments of this blog post.
     *
     * @return the list of attachments.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/attachments/{blogPostID}")
    public WSAttachment[] getAttachmentsByBlogPostID(@WebParam(name = "blogPostID") long blogPostID)
            throws BlogPostNotFoundException, UnauthorizedException;

    /**
     * Adds an attachment to a blog post.
     *
     * @param blogPostID  the ID of the blog posting.
     * @param name        the remote filename of the attachment.
     * @param contentType the content type of the attachment.
     * @param data        the binary data of the attachment.
     * @throws com.cytaza.community.AttachmentException - if an error occurs.
     * @throws BlogPostNotFoundException           if the specified blog could not be found.
     * @throws UnauthorizedException               if the user is not authorized to add attachments.
     * @throws IOException                         if an IO exception occurs while accessing the attachment data.
     * @deprecated this method returns a void.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/attachments")
    @Deprecated
    public void addAttachmentToBlogPost(@WebParam(name = "blogPostID") long blogPostID,
                                       @WebParam(name = "name") String name,
                                       @WebParam(name = "contentTypes") String contentType,
                                       @WebParam(name = "source") byte[] data)
            throws AttachmentException, BlogPostNotFoundException, IOException, UnauthorizedException;

    /**
     * Uploads an attachment to a blog post.
     *
     * @param blogPostID  the ID of the blog posting.
     * @param name        the remote filename of the attachment.
     * @param contentType the content type of the attachment.
     * @param data        the binary data of the attachment.
     * @return the created WSAttachment
     * @throws com.cytaza.community.AttachmentException - if an error occurs.
     * @throws BlogPostNotFoundException           if the specified blog could not be found.
     * @throws UnauthorizedException               if the user is not authorized to add attachments.
     * @throws IOException                         if an IO exception occurs while accessing the attachment data.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/attachmentUpload")
    public WSAttachment uploadAttachmentToBlogPost(@WebParam(name = "blogPostID") long blogPostID,
                                       @WebParam(name = "name") String name,
                                       @WebParam(name = "contentTypes") String contentType,
                                       @WebParam(name = "source") byte[] data)
            throws AttachmentException, BlogPostNotFoundException, IOException, UnauthorizedException;

    /**
     * Removes an attachment.
     *
     * @param attachmentID the ID of the attachment to remove.
     * @throws AttachmentNotFoundException if the attachment could not be found.
     * @throws AttachmentException         if the attachment cannot be deleted.
     * @throws UnauthorizedException       if the user is not authorized to delete the attachment.
     */
    @WebMethod
    @Delete
    @HttpResource(location = "/attachments/{attachmentID}")
    public void removeAttachment(@WebParam(name = "attachmentID") long attachmentID)
            throws AttachmentNotFoundException, AttachmentException, UnauthorizedException;

    /**
     * Returns the images of this blog post.
     *
     * @return the list of Images.
     */
    @WebMethod
    @Get
    @HttpResource(location = "/images/{blogPostID}")
    public WSImage[] getImagesByBlogPostID(@WebParam(name = "blogPostID") long blogPostID)
            throws BlogPostNotFoundException, UnauthorizedException;

    /**
     * Adds an image to a blog post.
     *
     * @param blogPostID  the ID of the blog posting.
     * @param name        the remote filename of the image.
     * @param contentType the content type of the image.
     * @param data        the binary data of the image.
     */
    @WebMethod
    @Post
    @HttpResource(location = "/images")
    public void addImageToBlogPost(@WebParam(name = "blogPostID") long blogPostID,
                                  @WebParam(name = "name") String name,
                                  @WebParam(name = "contentTypes") String contentType,
                                  @WebParam(name = "source") byte[] data)
            throws ImageException, BlogPostNotFoundException, IOException, UnauthorizedException;
}
