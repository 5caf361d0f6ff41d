package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Defines filter and sort criteria for the comments on an object.
 */
@XmlType(name = "CommentResultFilter")
public class WSCommentResultFilter extends WSResultFilter {

    /**
     * Returns a new filter sorted on creation date (8), oldest first.
     */
    public static WSCommentResultFilter createDefaultFilter() {
        WSCommentResultFilter resultFilter = new WSCommentResultFilter();
        // Sort field 8 is the creation date; WSFeedbackResultFilter uses the same value.
        resultFilter.setSortField(8);
        // Ascending puts the oldest comment first, so a reply follows what it answers.
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }
}
