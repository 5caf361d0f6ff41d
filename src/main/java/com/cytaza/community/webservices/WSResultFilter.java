package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents the parameters used to filter and sort query results.
 */
@XmlType(name="ResultFilter")
public class WSResultFilter {

    /**
     * <p>Constants to sort results in a descending order.</p>
     */
    public static final int DESCENDING = 0;

    /**
     * <p>Constants to sort results in an ascending order.</p>
     */

    public static final int ASCENDING = 1;

    /**
     * These are the values expected in resolutionStates. The setter does not check them.
     */
    public static class ResolutionState {
        public static final String OPEN = "open";
        public static final String POSSIBLY_RESOLVED = "possibly_resolved";
        public static final String ASSUMED_RESOLVED = "assumed_resolved";
        public static final String RESOLVED = "resolved";
    }

    /**
     * Flag applied when filtering results. If true, results of descendent containers
     * should be included in the resulting query. For example, a query on a category
     * with results from this container should be returned (as well as any categories
     * or groups that are descendents of this category).
     */
    private boolean recursive = false;

    /**
     * <p>Classification of which field to sort on.</p>
     */
    private int sortField = 9;

    /**
     * <p>The order to sort on. Use the ASCENDING and
     * DESCENDING constants. </p>
     */
    private int sortOrder = DESCENDING;

    /**
     * Null means no bound. The Max field and its accessors are spelled with a double "n"; renaming
     * them changes the property name JAXB exposes.
     */
    private Integer resolutionDateRangeMin = null;

    private Integer resolutionnDateRangeMax = null;


    /**
     * <p>Set to a valid Set of tags. Results must have one of the
     * tags as part of their requirements. This will ensure that
     * a search, when performed, only returns the objects
     * (e.g. Documents or Threads) that have the specified tags
     * attached to them.</p>
     */
    private String[] tags = new String[0];

    /**
     * <p>A set of states that filter the results.</p>
     *
     * @see ResolutionState
     */
    private String[] resolutionStates;

    /**
     * <p>The number of results to skip before returning items. This allows
     * paging through results.</p>
     */
    private int startIndex = 0;

    /**
     * <p>Maximum number of results to return. A null value means all results.
     * A negative value of numResults is not allowed. If you want to page through
     * results use the StartIndex variable and leave the numResults unset, null.</p>
     */
    private Integer numResults = null;

    /**
     * <p>The ID of the owner of the object (author of the
     * document, the thread, etc).</p>
     */
    private Long userID = null;

    /**
     * <p>Only return items that were created between the specified dates.
     * Set these to null if you don't care.</p>
     */
    private Date creationDateRangeMin = null;
    /**
     * A null end leaves the range open on that side. The filter does not check that min precedes
     * max.
     */
    private Date creationDateRangeMax = null;


    /**
     * <p>Only return items that were modified between the specified dates.
     * Set these to null if you don't care.</p>
     */
    private Date modificationDateRangeMin = null;
    private Date modificationDateRangeMax = null;

    /**
     * The moderation levels of interest.
     */
    private Integer moderationRangeMin = null;
    /**
     * Either end may be null for no bound. Both are stored as given, with no ordering check.
     */
    private Integer moderationRangeMax = null;


    /** 
     * <p>Creates a simple default thread filter.</p>
     * @return the default filter.
     */
    public static WSResultFilter createDefaultThreadFilter() {
        // Returns plain defaults: sort field 9, descending order, start index 0, no result limit,
        // non-recursive, and an empty tag array.
        return new WSResultFilter();
    }

    public static WSResultFilter createDefaultMessageFilter() {
        WSResultFilter resultFilter = new WSResultFilter();
        // Same as the thread default, except sort field 8 in ascending order.
        resultFilter.setSortField(8);
        resultFilter.setSortOrder(ASCENDING);
        return resultFilter;
    }

    public static WSResultFilter createDefaultUserMessagesFilter() {
        WSResultFilter resultFilter = new WSResultFilter();
        // Differs from the message default only in descending order.
        resultFilter.setSortField(8);
        resultFilter.setSortOrder(DESCENDING);
        return resultFilter;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Date getCreationDateRangeMin() {
        return creationDateRangeMin;
    }

    public void setCreationDateRangeMin(Date creationDateRangeMin) {
        this.creationDateRangeMin = creationDateRangeMin;
    }

    public Date getCreationDateRangeMax() {
        return creationDateRangeMax;
    }

    public void setCreationDateRangeMax(Date creationDateRangeMax) {
        this.creationDateRangeMax = creationDateRangeMax;
    }

    public Date getModificationDateRangeMin() {
        return modificationDateRangeMin;
    }

    public void setModificationDateRangeMin(Date modificationDateRangeMin) {
        this.modificationDateRangeMin = modificationDateRangeMin;
    }

    public Date getModificationDateRangeMax() {
        return modificationDateRangeMax;
    }

    public void setModificationDateRangeMax(Date modificationDateRangeMax) {
        this.modificationDateRangeMax = modificationDateRangeMax;
    }

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        // Only 0 (DESCENDING) and 1 (ASCENDING) are accepted. Any other value throws before the
        // field changes, so the previous order is kept.
        if (sortOrder != ASCENDING && sortOrder != DESCENDING) {
            throw new IllegalArgumentException();
        }
        this.sortOrder = sortOrder;
    }

    public Integer getNumResults() {
        return numResults;
    }

    public void setNumResults(Integer numResults) {
        // Null means no limit and is allowed, and 0 passes the check.
        if(numResults != null && numResults < 0) {
            throw new IllegalArgumentException("numResults cannot be less than 0.");
        }

        this.numResults = numResults;
    }

    /**
     * The array is stored by reference. Null is accepted even though the default is an empty
     * array, so readers must handle both.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getTags() {
        return tags;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    /**
     * <p>Returns the index of the first item to return.
     *
     * @return the index of the first item to return, defaulting to 0 if not set.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * <p>Sets the index of the first item to return. 0 (the default)
     * indicates that no items should be skipped, 1 indicates to skip the
     * first item, and so on.
     *
     * @param startIndex the index of the first item to return.
     * @throws IllegalArgumentException if startIndex is invalid.
     */
    public void setStartIndex(int startIndex) {
        // Rejects negative values. Example: startIndex 20 with numResults 10 asks for the third
        // page of ten.
        if(startIndex < 0) {
            throw new IllegalArgumentException("A start index less than 0 is not valid.");
        }
        this.startIndex = startIndex;
    }

    public Integer getModerationRangeMin() {
        return moderationRangeMin;
    }

    public void setModerationRangeMin(Integer moderationRangeMin) {
        this.moderationRangeMin = moderationRangeMin;
    }

    public Integer getModerationRangeMax() {
        return moderationRangeMax;
    }

    public void setModerationRangeMax(Integer moderationRangeMax) {
        this.moderationRangeMax = moderationRangeMax;
    }

    public Integer getResolutionDateRangeMin() {
        return resolutionDateRangeMin;
    }

    public void setResolutionDateRangeMin(Integer resolutionDateRangeMin) {
        this.resolutionDateRangeMin = resolutionDateRangeMin;
    }

    public Integer getResolutionnDateRangeMax() {
        return resolutionnDateRangeMax;
    }

    public void setResolutionnDateRangeMax(Integer resolutionnDateRangeMax) {
        this.resolutionnDateRangeMax = resolutionnDateRangeMax;
    }

    /**
     * Defaults to null, unlike tags, which defaults to an empty array.
     */
    public String[] getResolutionStates() {
        return resolutionStates;
    }

    public void setResolutionStates(String[] resolutionStates) {
        this.resolutionStates = resolutionStates;
    }
}
