/*
 * Holds blog-post filter settings on top of the WSResultFilter base, bound by JAXB as the schema
 * type BlogPostResultFilter. A new instance matches only published posts, with no blog ID and no
 * publish-date bounds. createDefaultFilter additionally sets a descending sort on PUBLISH_DATE
 * through the inherited setters.
 */
package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter and sort criteria for blog posts.
 */
@XmlType(name="BlogPostResultFilter")
public class WSBlogPostResultFilter extends WSResultFilter {

    /**
     * Sort options for blog posts.
     */
    public static final int PUBLISH_DATE = 600;

    private Long blogID;
    private boolean onlyPublished;
    private Date publishDateRangeMin;
    private Date publishDateRangeMax;

    /**
     * Unlike the constructor, this also sets sort field 600 (PUBLISH_DATE) and DESCENDING order;
     * the constructor leaves both as the parent type sets them.
     */
    public static WSBlogPostResultFilter createDefaultFilter() {
        WSBlogPostResultFilter resultFilter = new WSBlogPostResultFilter();
        resultFilter.setSortField(PUBLISH_DATE);
        resultFilter.setSortOrder(DESCENDING);
        return resultFilter;
    }
    
    public WSBlogPostResultFilter() {
        blogID = null;
        onlyPublished = true;
        publishDateRangeMin = null;
        publishDateRangeMax = null;
    }

    public boolean isOnlyPublished() {
        return onlyPublished;
    }

    public void setOnlyPublished(boolean onlyPublished) {
        this.onlyPublished = onlyPublished;
    }

    public Date getPublishDateRangeMin() {
        return publishDateRangeMin;
    }

    public void setPublishDateRangeMin(Date publishDateRangeMin) {
        this.publishDateRangeMin = publishDateRangeMin;
    }

    public Date getPublishDateRangeMax() {
        return publishDateRangeMax;
    }

    public void setPublishDateRangeMax(Date publishDateRangeMax) {
        this.publishDateRangeMax = publishDateRangeMax;
    }

    public Long getBlogID() {
        return blogID;
    }

    public void setBlogID(Long blogID) {
        this.blogID = blogID;
    }
}
