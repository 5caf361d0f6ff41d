package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter and sort criteria for the comments a user has made on content.
 */
@XmlType(name = "UserContentCommentResultFilter")
public class WSUserContentCommentResultFilter extends WSResultFilter {

    /**
     * Returns a new filter sorted on creation date (8), newest first.
     */
    public static WSUserContentCommentResultFilter createDefaultFilter() {
        WSUserContentCommentResultFilter resultFilter = new WSUserContentCommentResultFilter();
        // Only the sort field is set. The start index, count and direction stay at the
        // WSResultFilter defaults.
        resultFilter.setSortField(8);
        return resultFilter;
    }
}
