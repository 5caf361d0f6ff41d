package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter and sort criteria for blogs; the sort fields are the SORT constants of WSBlog.
 */
@XmlType(name = "BlogResultFilter")
public class WSBlogResultFilter extends WSResultFilter {

    /**
     * <p>Creates a default filter, sorted by display name in ascending order.</p>
     */
    public static WSBlogResultFilter createDefaultFilter() {
        // Each call builds a new filter, so a caller may change the one it gets without affecting
        // any other caller.
        WSBlogResultFilter resultFilter = new WSBlogResultFilter();
        resultFilter.setSortField(WSBlog.SORT_DISPLAYNAME);
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }
}
