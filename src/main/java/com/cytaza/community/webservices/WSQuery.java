package com.cytaza.community.webservices;

import java.util.Date;

import javax.xml.bind.annotation.XmlType;

/**
 * Represents a search query: the text, the fields it is searched in, a date range and a sort.
 */
@XmlType(name = "Query")
public class WSQuery {

    /**
     * Searchable fields.
     */
    public static final int SUBJECT = 1;
    /**
     * The search field codes and sort codes overlap: 1 means SUBJECT in searchFields but SORT_DATE
     * in sortField.
     */
    public static final int BODY = 2;
    public static final int TAGS = 3;

    /**
     * Sort fields.
     */
    public static final int SORT_RELEVANCE = 0;
    public static final int SORT_DATE = 1;

    private String queryString;
    /**
     * The searchable fields to search in; null or empty means all.
     */
    private int[] searchFields;
    private Date afterDate;
    /**
     * Nothing here checks that afterDate comes before beforeDate.
     */
    private Date beforeDate;
    /**
     * By default results are in relevance order, descending, so the best matches come first.
     */
    private int sortField = SORT_RELEVANCE;
    /**
     * WSResultFilter.ASCENDING or WSResultFilter.DESCENDING.
     */
    private int sortOrder = WSResultFilter.DESCENDING;

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public int[] getSearchFields() {
        return searchFields;
    }

    public void setSearchFields(int[] searchFields) {
        this.searchFields = searchFields;
    }

    public Date getAfterDate() {
        return afterDate;
    }

    public void setAfterDate(Date afterDate) {
        this.afterDate = afterDate;
    }

    public Date getBeforeDate() {
        return beforeDate;
    }

    public void setBeforeDate(Date beforeDate) {
        this.beforeDate = beforeDate;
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
        this.sortOrder = sortOrder;
    }
}
