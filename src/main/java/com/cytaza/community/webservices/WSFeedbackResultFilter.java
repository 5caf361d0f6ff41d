package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter and sort criteria for the comments on blog posts.
 */
@XmlType(name = "FeedbackResultFilter")
public class WSFeedbackResultFilter extends WSResultFilter {

    /**
     * Only comments in this blog, or on this post; null means any.
     */
    private Long blogID;
    /**
     * With both left null, comments on every blog post match.
     */
    private Long blogPostID;

    /**
     * <p>Creates a default filter, sorted like messages: oldest first.</p>
     */
    public static WSFeedbackResultFilter createDefaultFilter() {
        WSFeedbackResultFilter resultFilter = new WSFeedbackResultFilter();
        // Sort field 8 is the creation date, as in WSCommentResultFilter; ascending shows the
        // oldest comment first.
        resultFilter.setSortField(8);
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }

    public Long getBlogID() {
        return blogID;
    }

    public void setBlogID(Long blogID) {
        this.blogID = blogID;
    }

    public Long getBlogPostID() {
        return blogPostID;
    }

    public void setBlogPostID(Long blogPostID) {
        this.blogPostID = blogPostID;
    }
}
