/*
 * Recursive helpers over a Filter tree: each walks a list and descends into getChildren() to mark,
 * clear, expand or collect filters. Null entries are always skipped. Every method except
 * setSelected also skips filters with a null id, together with their subtrees. A null or empty
 * list ends the recursion.
 */
package com.quanenix.servicestore.modules.filter.utils;

import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterUtils {
    public static void setSelected(List<Filter> data, List<? extends SearchFilter> searchFilters) {
        setSelected(data, searchFilters, false);
    }

    /**
     * Matches are consumed: each found SearchFilter is removed from searchFilters, so the caller's
     * list shrinks and must be modifiable. Each search filter therefore marks at most one node,
     * the first in depth-first order. With isServiceFilters both the id and the path name must
     * match. Once the list is empty, deeper calls return at once.
     */
    public static void setSelected(List<Filter> data, List<? extends SearchFilter> searchFilters, boolean isServiceFilters) {
        if (searchFilters != null && !searchFilters.isEmpty() && data != null && !data.isEmpty()) {
            for (Filter category : data) {
                if (category != null) {
                    int index;
                    if (isServiceFilters) {
                        index = SearchFilter.indexOf(searchFilters, category.getId(), category.getPathName());
                    } else {
                        index = SearchFilter.indexOf(searchFilters, category.getId());
                    }
                    if (index != -1) {
                        category.setSelected(true);
                        searchFilters.remove(index);
                    }
                    setSelected(category.getChildren(), searchFilters, isServiceFilters);
                }
            }
        }
    }

    public static void clearSelection(List<Filter> categories) {
        if (categories != null && categories.size() > 0) {
            for (Filter category : categories) {
                if (category != null && category.getId() != null) {
                    category.setSelected(false);
                    // The selected-children flag is reset too, not only the filter's own
                    // selection.
                    category.setSelectedChildren(false);
                    clearSelection(category.getChildren());
                }
            }
        }
    }

    public static void expandAll(List<Filter> categories) {
        if (categories != null && !categories.isEmpty()) {
            for (Filter category : categories) {
                if (category != null && category.getId() != null) {
                    category.setExpanded(true);
                    expandAll(category.getChildren());
                }
            }
        }
    }

    /**
     * Returns selected filters in depth-first pre-order, with a parent before its descendants;
     * children of an unselected parent are still collected.
     */
    public static List<Filter> getSelectedChildren(List<Filter> categories) {
        List<Filter> result = new ArrayList<>();
        if (categories != null && !categories.isEmpty()) {
            for (Filter category : categories) {
                if (category != null && category.getId() != null) {
                    if (category.isSelected()) {
                        result.add(category);
                    }
                    result.addAll(getSelectedChildren(category.getChildren()));
                }
            }
        }
        return result;
    }
}
