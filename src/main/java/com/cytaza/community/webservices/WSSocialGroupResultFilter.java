package com.cytaza.community.webservices;

import javax.xml.bind.annotation.XmlType;

/**
 * Adds a name-prefix filter and a name sort constant to the base result filter.
 */
@XmlType(name = "SocialGroupResultFilter")
public class WSSocialGroupResultFilter extends WSResultFilter {

    /**
     * <p>Constant used to sort results by social group name.</p>
     */
    public static final int SORT_NAME = 5000;

    /**
     * Set to a prefix string, then only groups that *begin* with that prefix will be
     * returned. By default, it is set to "" (empty string), meaning that groups of any name
     * are returned.
     */
    private String prefix = "";

    /**
     * <p>Creates a simple default filter.</p>
     * @return a default SG result filter.
     */
    public static WSSocialGroupResultFilter createDefaultFilter() {
        // Sets the same sort field 9 and descending order that the base class already uses by
        // default.
        WSSocialGroupResultFilter resultFilter = new WSSocialGroupResultFilter();
        resultFilter.setSortField(9);
        resultFilter.setSortOrder(DESCENDING);
        return resultFilter;
    }

    public static WSSocialGroupResultFilter createDefaultUserFilter(long userID) {
        WSSocialGroupResultFilter resultFilter = new WSSocialGroupResultFilter();
        // The long userID is boxed into the Long field, so this filter always carries a non-null
        // user.
        resultFilter.setUserID(userID);
        resultFilter.setSortField(9);
        resultFilter.setSortOrder(DESCENDING);
        return resultFilter;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Null is stored as given. The default empty string matches every name, per the field's
     * comment.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
