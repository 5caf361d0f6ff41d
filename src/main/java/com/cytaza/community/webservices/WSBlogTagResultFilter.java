package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter criteria for the tags of blog posts.
 */
@XmlType(name = "BlogTagResultFilter")
public class WSBlogTagResultFilter extends WSResultFilter {

    /**
     * Only tags of the posts of this blog; null means all blogs.
     */
    private Long blogID;

    /**
     * <p>Creates a default filter over the posts of all blogs.</p>
     */
    public static WSBlogTagResultFilter createDefaultFilter() {
        // Leaves blogID null, so tags from every blog match; sort and paging stay as
        // WSResultFilter sets them.
        return new WSBlogTagResultFilter();
    }

    public Long getBlogID() {
        return blogID;
    }

    public void setBlogID(Long blogID) {
        this.blogID = blogID;
    }
}
