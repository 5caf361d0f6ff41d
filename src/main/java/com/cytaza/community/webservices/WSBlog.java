/*
 * Carries a blog's settings, counts and related IDs as a plain bean that JAXB binds under the
 * schema type name Blog. Each value sits in its own field behind a getter and setter that do no
 * checking, so any value is kept exactly as given, including null arrays and out-of-range codes.
 * The id and objectType values come from the parent type and take part in equals, hashCode and
 * toString alongside the local fields. Arrays and dates are held by reference, so changes made to
 * them after a set call show through the getters and alter equality and hashing.
 */
package com.cytaza.community.webservices;

import java.util.Arrays;
import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Jive weblog.
 */
@XmlType(name="Blog")
public class WSBlog extends WSJiveObject {

    /**
     * Authentication is required when users comment on blog posts.
     */
    public static final int COMMENT_AUTH_REQUIRED = 1;
    /**
     * When a user comments on a blog post while not
     * logged in, they must authenticate themselves using an email address.
     */
    public static final int COMMENT_AUTH_OPTIONAL_WITH_EMAIL = 2;
    /**
     * Authentication is optional when users comment on blog posts.
     */
    public static final int COMMENT_AUTH_OPTIONAL = 3;

    /**
     * Default authentication strategy for comments.
     */
    public static final int COMMENT_AUTH_DEFAULT = COMMENT_AUTH_REQUIRED;

    /**
     * Sort modes for search results
     */
    public static final int SORT_BLOGID = 5000;
    /**
     * Sort codes continue from SORT_BLOGID at 5000 through 5003, clear of the comment codes 1 to
     * 3; nothing in this class reads them.
     */
    public static final int SORT_DISPLAYNAME = 5001;
    public static final int SORT_NAME = 5002;
    public static final int SORT_ACTIVITY = 5003;

    private String name;
    private String displayName;
    private String description;
    
    /**
     * Dates are mutable java.util.Date objects held by reference, so changing one after the set
     * call also changes this blog's equals and hashCode results.
     */
    private Date creationDate;
    private Date modificationDate;
    
    /**
     * Boxed Long arrays may contain null elements, which toString prints as null and Arrays.equals
     * matches only to another null. userCount is a separate int and isn't checked against
     * userIDs.length.
     */
    private Long[] userIDs;
    private int userCount;
    private WSProperty[] properties;

    private long firstPostID;
    private long lastPostID;
    /**
     * blogPostCount is set on its own and isn't derived from recentBlogPostIDs or allBlogPostIDs,
     * so it may differ from either array's length.
     */
    private int blogPostCount;
    private Long[] recentBlogPostIDs;
    private Long[] allBlogPostIDs;
    private WSTagCount[] popularTags;
    private WSTagCount[] tags;

    private int commentCount;
    private int trackbackCount;
    private Long[] recentCommentIDs;

    private boolean trackbackModerationEnabled;
    private boolean commentModerationEnabled;
    /**
     * Nothing here checks this value. A new instance holds 0 until set, not COMMENT_AUTH_DEFAULT,
     * and the setter stores any int, including values outside the COMMENT_AUTH_* codes 1 to 3.
     */
    private int commentAuthenticationStrategy;
    private boolean commentNotificationEnabled;
    private boolean trackbackNotificationEnabled;

    private boolean feedEnabled;
    private boolean feedFullContent;

    /**
     * overridePing and pingServices are stored side by side with no link between them; the
     * string's format isn't parsed or checked here.
     */
    private boolean overridePing;
    private String pingServices;

    /**
     * userBlog and systemBlog are left out of equals, hashCode and toString, so two instances that
     * differ only in these flags compare equal and hash alike.
     */
    private boolean userBlog;
    private boolean systemBlog;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public Date getModificationDate() {
		return modificationDate;
	}

    public boolean isUserBlog() {
        return userBlog;
    }

    public void setUserBlog( boolean userBlog ) {
        this.userBlog = userBlog;
    }

    public void setSystemBlog(boolean systemBlog) {
        this.systemBlog = systemBlog;
    }

    public boolean isSystemBlog() {
            return systemBlog;
    }

    public void setModificationDate(Date modificationDate) {
		this.modificationDate = modificationDate;
	}

	public Long[] getUserIDs() {
		return userIDs;
	}

	public void setUserIDs(Long[] userIDs) {
		this.userIDs = userIDs;
	}

	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public WSProperty[] getProperties() {
		return properties;
	}

	public void setProperties(WSProperty[] properties) {
		this.properties = properties;
	}

	public long getFirstPostID() {
		return firstPostID;
	}

	public void setFirstPostID(long firstPostID) {
		this.firstPostID = firstPostID;
	}

	public long getLastPostID() {
		return lastPostID;
	}

	public void setLastPostID(long lastPostID) {
		this.lastPostID = lastPostID;
	}

	public int getBlogPostCount() {
		return blogPostCount;
	}

	public void setBlogPostCount(int blogPostCount) {
		this.blogPostCount = blogPostCount;
	}

	public Long[] getRecentBlogPostIDs() {
		return recentBlogPostIDs;
	}

	public void setRecentBlogPostIDs(Long[] recentBlogPostIDs) {
		this.recentBlogPostIDs = recentBlogPostIDs;
	}

	public WSTagCount[] getPopularTags() {
		return popularTags;
	}

	public void setPopularTags(WSTagCount[] popularTags) {
		this.popularTags = popularTags;
	}

	public WSTagCount[] getTags() {
		return tags;
	}

	public void setTags(WSTagCount[] tags) {
		this.tags = tags;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public int getTrackbackCount() {
		return trackbackCount;
	}

	public void setTrackbackCount(int trackbackCount) {
		this.trackbackCount = trackbackCount;
	}

	public Long[] getRecentCommentIDs() {
		return recentCommentIDs;
	}

	public void setRecentCommentIDs(Long[] recentCommentIDs) {
		this.recentCommentIDs = recentCommentIDs;
	}

	public boolean isTrackbackModerationEnabled() {
		return trackbackModerationEnabled;
	}

	public void setTrackbackModerationEnabled(boolean trackbackModerationEnabled) {
		this.trackbackModerationEnabled = trackbackModerationEnabled;
	}

	public boolean isCommentModerationEnabled() {
		return commentModerationEnabled;
	}

	public void setCommentModerationEnabled(boolean commentModerationEnabled) {
		this.commentModerationEnabled = commentModerationEnabled;
	}

	/**
	 * Returns the raw int as set, with no mapping onto the COMMENT_AUTH_* constants; 0 or
	 * out-of-range values come back unchanged.
	 */
	public int getCommentAuthenticationStrategy() {
		return commentAuthenticationStrategy;
	}

	public void setCommentAuthenticationStrategy(
			int commentAuthenticationStrategy) {
		this.commentAuthenticationStrategy = commentAuthenticationStrategy;
	}

	public boolean isCommentNotificationEnabled() {
		return commentNotificationEnabled;
	}

	public void setCommentNotificationEnabled(boolean commentNotificationEnabled) {
		this.commentNotificationEnabled = commentNotificationEnabled;
	}

	public boolean isTrackbackNotificationEnabled() {
		return trackbackNotificationEnabled;
	}

	public void setTrackbackNotificationEnabled(
			boolean trackbackNotificationEnabled) {
		this.trackbackNotificationEnabled = trackbackNotificationEnabled;
	}

	public boolean isFeedEnabled() {
		return feedEnabled;
	}

	public void setFeedEnabled(boolean feedEnabled) {
		this.feedEnabled = feedEnabled;
	}

	public boolean isFeedFullContent() {
		return feedFullContent;
	}

	public void setFeedFullContent(boolean feedFullContent) {
		this.feedFullContent = feedFullContent;
	}

	public boolean isOverridePing() {
		return overridePing;
	}

	public void setOverridePing(boolean overridePing) {
		this.overridePing = overridePing;
	}

	public String getPingServices() {
		return pingServices;
	}

	public void setPingServices(String pingServices) {
		this.pingServices = pingServices;
	}
	
    public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
     * Returns the id's of all the posts in this blog.  
     * Only the id's are returned; the posts themselves must be
     * looked up by their corresponding ID.
     */
	public Long[] getAllBlogPostIDs()
    {
        // Returns null until setAllBlogPostIDs has been called; the array is handed back as
        // stored, not copied.
        return allBlogPostIDs;
    }

    public void setAllBlogPostIDs(Long[] allBlogPostIDs)
    {
        // Keeps the caller's array reference, so later edits the caller makes to it show up in
        // this object.
        this.allBlogPostIDs = allBlogPostIDs;
    }

    /**
     * Requires the exact runtime class, so a subclass instance never equals a WSBlog. It then
     * checks the inherited id and objectType and the primitive fields first, so cheap mismatches
     * return before any string, date or array comparison.
     */
    public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		WSBlog blog = (WSBlog) o;

		// id and objectType are read straight from the parent's fields; super.equals is not
		// called.
		if (id != blog.id) return false;
		if (objectType != blog.objectType) return false;
		if (blogPostCount != blog.blogPostCount) return false;
		if (commentAuthenticationStrategy != blog.commentAuthenticationStrategy) return false;
		if (commentCount != blog.commentCount) return false;
		if (commentModerationEnabled != blog.commentModerationEnabled) return false;
		if (commentNotificationEnabled != blog.commentNotificationEnabled) return false;
		if (feedEnabled != blog.feedEnabled) return false;
		if (feedFullContent != blog.feedFullContent) return false;
		if (firstPostID != blog.firstPostID) return false;
		if (lastPostID != blog.lastPostID) return false;
		if (overridePing != blog.overridePing) return false;
		if (trackbackCount != blog.trackbackCount) return false;
		if (trackbackModerationEnabled != blog.trackbackModerationEnabled) return false;
		if (trackbackNotificationEnabled != blog.trackbackNotificationEnabled) return false;
		if (userCount != blog.userCount) return false;
		// Each nullable field follows one rule: equal when both are null, unequal when only one
		// is, otherwise the field's own equals decides. Date.equals compares the millisecond time.
		if (creationDate != null ? !creationDate.equals(blog.creationDate) : blog.creationDate != null)
			return false;
		if (displayName != null ? !displayName.equals(blog.displayName) : blog.displayName != null)
			return false;
		if (modificationDate != null ? !modificationDate.equals(blog.modificationDate) : blog.modificationDate != null)
			return false;
		if (name != null ? !name.equals(blog.name) : blog.name != null)
			return false;
		if (pingServices != null ? !pingServices.equals(blog.pingServices) : blog.pingServices != null)
			return false;
        // Arrays.equals already returns true for two nulls and false for one, so the guarded form
        // here gives the same result as the bare calls below. Arrays match only with the same
        // length and order: {1, 2} and {2, 1} are unequal.
        if (popularTags != null ? !Arrays.equals(popularTags, blog.popularTags) : blog.popularTags != null)
                return false;
        if (properties != null ? !Arrays.equals(properties, blog.properties) : blog.properties != null)
            return false;
        if (!Arrays.equals(recentBlogPostIDs, blog.recentBlogPostIDs))
			return false;
        if (!Arrays.equals(allBlogPostIDs, blog.allBlogPostIDs))
            return false;
        if (!Arrays.equals(recentCommentIDs, blog.recentCommentIDs))
			return false;
		if (tags != null ? !Arrays.equals(tags, blog.tags) : blog.tags != null)
			return false;
		if (description != null ? !description.equals(blog.description) : blog.description != null) {
			return false;
		}
		if (!Arrays.equals(userIDs, blog.userIDs)) {
			return false;
		}

		return true;
	}

    /**
     * Starts from super.hashCode(). For each field in a fixed order, it multiplies the running
     * value by 31 and adds that field's hash, so reordering the lines changes the results. For
     * example, a running value of 7 followed by a null name gives 31 * 7 + 0 = 217.
     */
    public int hashCode() {
        // Every field hashed below is also compared in equals; the super.hashCode() start is the
        // one term that equals doesn't check directly.
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (creationDate != null ? creationDate.hashCode() : 0);
        result = 31 * result + (modificationDate != null ? modificationDate.hashCode() : 0);
        // A null array adds 0; otherwise Arrays.hashCode combines element hashes in order,
        // matching the order-sensitive Arrays.equals check.
        result = 31 * result + (userIDs != null ? Arrays.hashCode(userIDs) : 0);
        result = 31 * result + userCount;
        result = 31 * result + (properties != null ? Arrays.hashCode(properties) : 0);
        // A long folds to an int by XOR-ing its high and low 32 bits. For example, id 5 gives 5.
        // For id 4294967297 (2^32 + 1), the high half is 1, and (2^32 + 1) XOR 1 is 2^32, whose
        // low 32 bits are 0, so it folds to 0.
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (firstPostID ^ (firstPostID >>> 32));
        result = 31 * result + (int) (lastPostID ^ (lastPostID >>> 32));
        result = 31 * result + blogPostCount;
        result = 31 * result + objectType;
        result = 31 * result + (recentBlogPostIDs != null ? Arrays.hashCode(recentBlogPostIDs) : 0);
        result = 31 * result + (allBlogPostIDs != null ? Arrays.hashCode(allBlogPostIDs) : 0);
        result = 31 * result + (popularTags != null ? Arrays.hashCode(popularTags) : 0);
        result = 31 * result + (tags != null ? Arrays.hashCode(tags) : 0);
        result = 31 * result + commentCount;
        result = 31 * result + trackbackCount;
        result = 31 * result + (recentCommentIDs != null ? Arrays.hashCode(recentCommentIDs) : 0);
        // Each boolean adds 1 for true and 0 for false before the next multiply by 31.
        result = 31 * result + (trackbackModerationEnabled ? 1 : 0);
        result = 31 * result + (commentModerationEnabled ? 1 : 0);
        result = 31 * result + commentAuthenticationStrategy;
        result = 31 * result + (commentNotificationEnabled ? 1 : 0);
        result = 31 * result + (trackbackNotificationEnabled ? 1 : 0);
        result = 31 * result + (feedEnabled ? 1 : 0);
        result = 31 * result + (feedFullContent ? 1 : 0);
        result = 31 * result + (overridePing ? 1 : 0);
        result = 31 * result + (pingServices != null ? pingServices.hashCode() : 0);
        return result;
    }

    /**
     * Builds one text form of the blog; 101 is only the builder's starting capacity, and the
     * builder grows past it as needed.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder(101);
        sb.append("Blog");
        // id, objectType and the string fields are wrapped in single quotes, while dates, counts
        // and flags are not; a null string prints as null inside the quotes.
        sb.append("{id='").append(id).append('\'');
        sb.append(", objectType='").append(objectType).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", creationDate=").append(creationDate);
        sb.append(", modificationDate=").append(modificationDate);
        // ID arrays print as bare comma-separated values without brackets. For example, userIDs
        // {3, 7} gives userIDs=3, 7, and an empty array gives userIDs= with nothing after it. For
        // a null array, the ternary prints null and the loop, which re-checks for null, runs zero
        // times.
        sb.append(", userIDs=").append(userIDs==null?"null":"");
        for ( int i=0; userIDs!=null && i<userIDs.length; i++ )
            sb.append( i==0?"":", " ).append(userIDs[i]);
        sb.append(", userCount=").append(userCount);
        // Property and tag arrays go through Arrays.toString instead, which adds square brackets
        // and prints null for a null array, so their format differs from the ID arrays.
        sb.append(", properties=").append(Arrays.toString(properties));
        sb.append(", firstPostID=").append(firstPostID);
        sb.append(", lastPostID=").append(lastPostID);
        sb.append(", blogPostCount=").append(blogPostCount);
        sb.append(", recentBlogPostIDs=").append(recentBlogPostIDs==null?"null":"");
        for ( int i=0; recentBlogPostIDs!=null && i<recentBlogPostIDs.length; i++ )
            sb.append( i==0?"":", " ).append(recentBlogPostIDs[i]);
        sb.append(", allBlogPostIDs=").append(allBlogPostIDs==null?"null":"");
        for ( int i=0; allBlogPostIDs!=null && i<allBlogPostIDs.length; i++ )
            sb.append( i==0?"":", " ).append(allBlogPostIDs[i]);
        sb.append(", popularTags=").append(Arrays.toString(popularTags));
        sb.append(", tags=").append(Arrays.toString(tags));
        sb.append(", commentCount=").append(commentCount);
        sb.append(", trackbackCount=").append(trackbackCount);
        sb.append(", recentCommentIDs=").append(recentCommentIDs==null?"null":"");
        for ( int i=0; recentCommentIDs!=null && i<recentCommentIDs.length; i++ )
            sb.append( i==0?"":", " ).append(recentCommentIDs[i]);
        sb.append(", trackbackModerationEnabled=").append(trackbackModerationEnabled);
        sb.append(", commentModerationEnabled=").append(commentModerationEnabled);
        sb.append(", commentAuthenticationStrategy=").append(commentAuthenticationStrategy);
        sb.append(", commentNotificationEnabled=").append(commentNotificationEnabled);
        sb.append(", trackbackNotificationEnabled=").append(trackbackNotificationEnabled);
        sb.append(", feedEnabled=").append(feedEnabled);
        sb.append(", feedFullContent=").append(feedFullContent);
        sb.append(", overridePing=").append(overridePing);
        sb.append(", pingServices='").append(pingServices).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
