/*
 * Holds one chosen search filter (an id, an optional path and the query key it belongs to) and
 * assembles a set of them into a URL query suffix. Builder groups filters by their key, and build
 * looks up a formatter for each key and appends its output. Id keys join the ids with commas,
 * while the intervals key turns numeric ids into start and end times relative to the current
 * moment. Any key set through setFilter must be one of the format strings registered in the static
 * map, or build throws.
 */
package com.quanenix.servicestore.modules.filter.utils;

import com.quanenix.servicestore.core.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class SearchFilter implements Serializable {
    private String id;
    private int index;
    private String path;
    //Complete Filter
    private String filter;

    public SearchFilter(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public SearchFilter() {
    }

    /**
     * The id is also parsed as a number for getIndex; a non-numeric or null id gives -1, and the
     * other constructors leave index at 0 and path at null or as given.
     */
    public SearchFilter(String id) {
        this.id = id;
        try {
            index = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            index = -1;
        }
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    /**
     * Linear search returning the first matching position or -1; every element needs a non-null
     * id, because equals is called on it.
     */
    public static int indexOf(List<? extends SearchFilter> searchCategories, String id) {
        for (int i = 0; i < searchCategories.size(); i++) {
            if (searchCategories.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    /**
     * Both id and path must be equal; the path is compared only after the id matches, so any
     * element whose id matches needs a non-null path.
     */
    public static int indexOf(List<? extends SearchFilter> searchCategories, String id, String tag) {
        for (int i = 0; i < searchCategories.size(); i++) {
            SearchFilter searchFilter = searchCategories.get(i);
            if (searchFilter.getId().equals(id) && searchFilter.getPath().equals(tag)) return i;
        }
        return -1;
    }

    static public final class Builder {
        /**
         * Joins ids into the key's %s: ids 3 and 7 under &stateFilter=%s give &stateFilter=3,7.
         */
        private static SearchQueryParam idParam = new SearchQueryParam() {
            @Override
            public String build(String next, List<SearchFilter> filters) {
                StringBuilder sb = new StringBuilder();
                boolean firstTime = true;
                for (SearchFilter filter : filters) {
                    if (firstTime) firstTime = false;
                    else sb.append(",");
                    sb.append(filter.getId());
                }
                return String.format(next, sb.toString());
            }
        };

        /**
         * Each filter's numeric index selects a start,end pair measured from now in the default
         * time zone, and the pairs are joined with commas. An unrecognised index leaves both
         * bounds null, and these are appended as the text null.
         */
        private static SearchQueryParam timeIntervalParam = new SearchQueryParam() {
            @Override
            public String build(String next, List<SearchFilter> searchFilters) {
                StringBuilder sb = new StringBuilder();
                boolean firstTime = true;

                for (SearchFilter filter : searchFilters) {
                    // A fresh calendar for each filter, because every case moves it away from the
                    // current time.
                    Calendar calendar = Calendar.getInstance();
                    Date start = null;
                    Date end = null;
                    int idx = filter.getIndex();

                    switch (idx) {
                        // Index 5 has no start and ends at the last millisecond of the previous
                        // month: on March 15 it steps back to February 15 and then sets the last
                        // day of February, 23:59:59.999.
                        case 5:
                            calendar.add(Calendar.MONTH, -1);
                            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            end = calendar.getTime();
                            break;
                        // Index 4 runs from midnight on the first day of the current month up to
                        // now; end is taken before the calendar is moved.
                        case 4:
                            end = calendar.getTime();
                            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            start = calendar.getTime();
                            break;
                        // Index 3 runs from midnight on the first day of the current week, as the
                        // calendar's locale defines it, up to now.
                        case 3:
                            end = calendar.getTime();
                            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            start = calendar.getTime();
                            break;
                        // Index 2 covers all of yesterday, from 00:00:00.000 to 23:59:59.999.
                        case 2:
                            calendar.add(Calendar.DAY_OF_YEAR, -1);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            start = calendar.getTime();

                            calendar.set(Calendar.HOUR_OF_DAY, 23);
                            calendar.set(Calendar.MINUTE, 59);
                            calendar.set(Calendar.SECOND, 59);
                            calendar.set(Calendar.MILLISECOND, 999);
                            end = calendar.getTime();
                            break;
                        // Index 1 runs from today's midnight up to now.
                        case 1:
                            end = calendar.getTime();

                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            start = calendar.getTime();
                            break;
                        default:
                            break;
                    }

                    if (firstTime) firstTime = false;
                    else sb.append(",");
                    // Each bound is converted to UTC before formatting, so index 1 appends today's
                    // midnight and the current time in that form.
                    sb.append(start == null ? null : DateTimeUtils.formatWSDate(DateTimeUtils.convertDateToUTC(start)));
                    sb.append(",");
                    sb.append(end == null ? null : DateTimeUtils.formatWSDate(DateTimeUtils.convertDateToUTC(end)));
                }
                return String.format(next, sb.toString());
            }
        };

        /**
         * One formatter per supported key; the keys are themselves format strings whose %s
         * receives the formatted values.
         */
        private static HashMap<String, SearchQueryParam> parserHashMap = new HashMap<>();
        /**
         * Groups the filters added to this builder by key; HashMap iteration order is unspecified,
         * so the parts of the query may appear in any order.
         */
        HashMap<String, List<SearchFilter>> filterHashMap = new HashMap<>();

        static {
            parserHashMap.put("&categoryFilter=%s", idParam);
            parserHashMap.put("&organizationFilter=%s", idParam);
            parserHashMap.put("&messagesFilter=%s", idParam);
            parserHashMap.put("&stateFilter=%s", idParam);
            parserHashMap.put("&directionFilter=%s", idParam);
            parserHashMap.put("&intervalsFilter=%s", timeIntervalParam);
        }

        public void add(SearchFilter filter) {
            // A null getFilter() groups under the null key, and build then throws because no
            // formatter is registered for null.
            List<SearchFilter> filterList = filterHashMap.get(filter.getFilter());
            if (filterList == null) {
                filterList = new ArrayList<>();
                filterHashMap.put(filter.getFilter(), filterList);
            }
            filterList.add(filter);
        }

        public void addAll(List<? extends SearchFilter> filterList) {
            if (filterList != null) {
                for (SearchFilter filter : filterList) add(filter);
            }
        }

        /**
         * Concatenates each group's part: ids 1 and 2 under &categoryFilter=%s plus an index-4
         * interval give &categoryFilter=1,2 and the intervals part with its start and end, in map
         * order; an empty builder returns an empty string.
         */
        public String build() {
            StringBuilder builder = new StringBuilder();
            for (String key : filterHashMap.keySet()) {
                SearchQueryParam searchQueryParamBuilder = parserHashMap.get(key);
                if (searchQueryParamBuilder == null)
                    throw new RuntimeException("key " + key + " not supported");
                List<SearchFilter> filters = filterHashMap.get(key);
                if (filters != null && !filters.isEmpty())
                    builder.append(searchQueryParamBuilder.build(key, filters));
            }
            return builder.toString();
        }

        /**
         * next is the key's format string, filled through String.format with the joined values.
         */
        private interface SearchQueryParam {
            String build(String next, List<SearchFilter> filters);
        }
    }
}
