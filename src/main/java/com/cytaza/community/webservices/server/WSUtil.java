package com.cytaza.community.webservices.server;

import com.cytaza.community.webservices.WSConstants;
import com.cytaza.community.webservices.WSProperty;
import com.cytaza.community.webservices.WSResultFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads the web-service settings from the system properties on each call, so a change takes
 * effect at once.
 */
public class WSUtil {

    public static final String REST_ENABLED = "webservices.rest.enabled";
    public static final String ACCESS_TYPE = "webservices.accessType";

    /**
     * The sort fields of WSResultFilter: by creation date (the default message filter) and by
     * modification date (the default).
     */
    public static final int SORT_CREATION_DATE = 8;
    public static final int SORT_MODIFICATION_DATE = 9;

    private SystemPropertiesServiceImpl systemPropertiesService;

    public void setSystemPropertiesService(SystemPropertiesServiceImpl systemPropertiesService) {
        this.systemPropertiesService = systemPropertiesService;
    }

    /**
     * A missing value, or anything but "true" in any case, reads as false.
     */
    public boolean isRestEnabled() {
        return Boolean.parseBoolean(systemPropertiesService.getProperty(REST_ENABLED));
    }

    public WSConstants.AccessType getWSAccessType() {
        return WSConstants.AccessType.getAccessType(systemPropertiesService.getProperty(ACCESS_TYPE));
    }

    /**
     * Returns the properties of a map as WSProperty beans, in the map's order.
     */
    public static List<WSProperty> toProperties(Map<String, String> map) {
        List<WSProperty> result = new ArrayList<WSProperty>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            WSProperty property = new WSProperty();
            property.setName(entry.getKey());
            property.setValue(entry.getValue());
            result.add(property);
        }
        return result;
    }

    /**
     * Applies the common fields of a result filter to a list: the user, the creation and
     * modification date ranges, the sort by creation or modification date in the filter's order
     * (other sort fields keep the list's order), then the start index and number of results.
     */
    public static <T> List<T> filter(List<T> items, WSResultFilter filter, Function<T, Long> user,
                                     Function<T, Date> created, Function<T, Date> modified) {
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            // A null user ID in the filter matches every item. A null creation or modification
            // date fails any range that has a bound.
            if ((filter.getUserID() == null || filter.getUserID().equals(user.apply(item)))
                    && inRange(created.apply(item), filter.getCreationDateRangeMin(), filter.getCreationDateRangeMax())
                    && inRange(modified.apply(item), filter.getModificationDateRangeMin(), filter.getModificationDateRangeMax())) {
                result.add(item);
            }
        }
        // Any other sort field leaves the items in the input list's order.
        Function<T, Date> key = filter.getSortField() == SORT_CREATION_DATE ? created
                : filter.getSortField() == SORT_MODIFICATION_DATE ? modified : null;
        if (key != null) {
            sort(result, key, filter);
        }
        // A null number of results means no limit.
        return page(result, filter.getStartIndex(), filter.getNumResults() == null ? Integer.MAX_VALUE : filter.getNumResults());
    }

    /**
     * Sorts a list by a key (nulls first) in the filter's order.
     */
    public static <T, K extends Comparable<? super K>> void sort(List<T> items, Function<T, K> key, WSResultFilter filter) {
        // Nulls come first in ascending order and last in descending, because reversed() flips the
        // whole comparator.
        Comparator<T> order = Comparator.comparing(key, Comparator.nullsFirst(Comparator.<K>naturalOrder()));
        items.sort(filter.getSortOrder() == WSResultFilter.ASCENDING ? order : order.reversed());
    }

    /**
     * Returns at most numResults items from startIndex on; out-of-range bounds give fewer or none.
     */
    public static <T> List<T> page(List<T> items, int startIndex, int numResults) {
        // Example: with 5 items, start 3 and 10 results give items 3 and 4; start -2 is treated as
        // 0; start 9 gives an empty list. The count is capped at size - from, so Integer.MAX_VALUE
        // cannot overflow. The result is a copy, not a view of the input.
        int from = Math.min(Math.max(startIndex, 0), items.size());
        return new ArrayList<T>(items.subList(from, from + Math.min(Math.max(numResults, 0), items.size() - from)));
    }

    public static boolean inRange(Date date, Date min, Date max) {
        // Both bounds are inclusive. A null date passes only when both bounds are null.
        return (min == null || (date != null && !date.before(min))) && (max == null || (date != null && !date.after(max)));
    }
}
