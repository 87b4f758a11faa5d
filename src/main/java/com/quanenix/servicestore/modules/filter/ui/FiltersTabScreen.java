/*
 * Shows a tree of filters as a flat list, one page at a time, and keeps the selection flags of
 * parents and children in step. On attach the screen registers with the parent fragment when it
 * acts as a DataSource. The first setContent expands every filter, flattens the source's list into
 * the adapter and pushes the previous list onto a page stack. Tapping a filter whose children open
 * a new page pushes the current list and shows those children, and onClose pops back. Each check
 * change updates the filter and its ancestors, then either notifies all data source listeners
 * while visible or redraws only this adapter.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.core.utils.listeners.OnLongItemClickListener;
import com.quanenix.servicestore.modules.filter.ui.holder.FilterItemViewHolder;
import com.quanenix.servicestore.modules.filter.utils.DataSource;
import com.quanenix.servicestore.modules.filter.utils.DataSourceListener;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FiltersTabScreen extends BaseListScreen<FilterAdapter, FilterItemViewHolder, Filter> implements
        OnItemCheckChangeListener, OnCloseListener, DataSourceListener, OnLongItemClickListener {

    /**
     * Set in onAttach only when the parent fragment is a DataSource and cleared in onDetach;
     * setContent reads it with no null check.
     */
    private DataSource<List<Filter>> mDataSource;
    /**
     * Stack of lists shown before, each a copy of the adapter's list taken before a new page
     * replaced it; onClose restores the last one. The first entry holds whatever the adapter held
     * before the root page, and it is never restored because onClose pops only when the size is
     * above one.
     */
    private LinkedList<ArrayList<Filter>> pages = new LinkedList<>();
    /**
     * Makes setContent build and push the root page only once, even if setContent runs again.
     */
    private boolean initComplete = false;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof DataSource) {
            mDataSource = (DataSource) fragment;
            // Paired with removeListener in onDetach, so the source drops this screen once it is
            // detached.
            mDataSource.addListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDataSource != null) {
            mDataSource.removeListener(this);
            mDataSource = null;
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list;
    }

    @Override
    protected void setContent() {
        if (!initComplete) {
            initComplete = true;
            List<Filter> categories = mDataSource.getData();
            // getExpandedChildren descends only into expanded filters, so expanding first puts
            // every nested level on the root page except levels that open their own page.
            FilterUtils.expandAll(categories);
            showPage(categories, true);
        }
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        getAdapter().setCheckChangeListener(this);
        getAdapter().setOnLongItemClickListener(this);
    }

    @Override
    public void onLongItemClick(View item, int position) {
        // position indexes the flattened adapter list, which holds expanded descendants as well as
        // top-level filters.
        Filter filter = getAdapter().getContentList().get(position);
        final boolean newState = !filter.isSelected();
        filter.setSelected(newState);
        // A long press sets the new state on the whole subtree; checkChildren also sets it again
        // on this filter itself.
        checkChildren(filter, newState);
        checkParents(filter.getParent(), newState);
        // While this tab is visible the data source fans the change out to every registered
        // listener; otherwise only this adapter is redrawn.
        if (mDataSource != null && getUserVisibleHint()) {
            mDataSource.notifyListeners();
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemClick(Filter object, int position) {
        if (object != null) {
            // Only filters flagged for a new page navigate; the children of other filters are
            // already shown inline.
            if (object.hasChildren() && object.hasNewPage()) {
                showPage(object.getChildren(), true);
            }
        }
    }

    /**
     * Flattens depth first, with each child followed by its expanded descendants; for A with
     * children B (expanded, with child C) and D, it returns B, C, D. A null parent gives an empty
     * list.
     */
    private List<Filter> getExpandedChildren(Filter parent) {
        if (parent == null) {
            return Collections.emptyList();
        } else {
            List<Filter> childList = new ArrayList<>();
            // A new-page parent adds no rows, so its children appear only after the user navigates
            // into it.
            if (!parent.hasNewPage()) {
                List<Filter> children = parent.getChildren();
                if (children != null) {
                    for (Filter filter : children) {
                        childList.add(filter);
                        if (filter.isExpanded()) {
                            childList.addAll(getExpandedChildren(filter));
                        }
                    }
                }
            }
            return childList;
        }
    }

    @Override
    public void onItemCheckChange(CompoundButton item, int position, boolean selected) {
        // A checkbox change touches only this filter's own flag and its ancestors, never its
        // children.
        Filter filter = getAdapter().getContentList().get(position);
        filter.setSelected(selected);
        checkParents(filter.getParent(), selected);
        if (mDataSource != null && getUserVisibleHint()) {
            mDataSource.notifyListeners();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Walks from the parent up to the root, setting each ancestor's selected-children flag. When
     * checking, every ancestor is marked. When unchecking, an ancestor stays marked if any direct
     * child is selected or has selected children. The original checked value goes up, so each
     * level rescans its own children.
     */
    private void checkParents(Filter parent, boolean checked) {
        if (parent != null) {
            boolean foundChecked = checked;
            if (!checked) {
                List<Filter> children = parent.getChildren();
                for (Filter c1 : children) {
                    if (c1 != null) {
                        // Stops at the first child found selected or holding a selected
                        // descendant.
                        if (c1.isSelected() || c1.hasSelectedChildren()) {
                            foundChecked = true;
                            break;
                        }
                    }
                }
            }
            parent.setSelectedChildren(foundChecked);
            checkParents(parent.getParent(), checked);
        }
    }

    /**
     * Sets checked on the filter and, recursively, on every descendant. A filter with children
     * also gets its selected-children flag set to checked, while leaves keep theirs.
     */
    private void checkChildren(Filter filter, boolean checked) {
        if (filter != null) {
            filter.setSelected(checked);
            List<Filter> children = filter.getChildren();
            if (children != null && !children.isEmpty()) {
                filter.setSelectedChildren(children.size() > 0 && checked);
                for (Filter child : children) {
                    checkChildren(child, checked);
                }
            }
        }
    }

    @Override
    public boolean onClose(String screen, Bundle data) {
        // Returning true consumes the close, so the screen stays and shows the previous page; with
        // one or no saved entries the caller handles the close.
        final int size = pages.size();
        if (size > 1) {
            final ArrayList<Filter> filters = pages.remove(size - 1);
            // save is false, so the saved list is shown as is, without flattening it again or
            // pushing it.
            showPage(filters, false);
            return true;
        }
        return false;
    }

    /**
     * Swaps the adapter list and reports the change as ranges: the shared prefix as changed, the
     * rest as removed or inserted. Going from 5 to 8 rows marks 0–4 as changed and inserts 3 at 5;
     * going from 8 to 5 marks 0–4 as changed and removes 3 at 5.
     */
    private void showPage(List<Filter> elements, boolean save) {
        final FilterAdapter adapter = getAdapter();
        final List<Filter> contentList = adapter.getContentList();
        if (save) {
            // The copy is pushed before the adapter's list is replaced, so onClose can return to
            // this exact list.
            pages.add(new ArrayList<>(contentList));
            final List<Filter> newContentList = new ArrayList<>();
            // Each top-level element is followed by its expanded descendants, so adapter positions
            // match the rows that the click handlers index.
            for (Filter element : elements) {
                newContentList.add(element);
                newContentList.addAll(getExpandedChildren(element));
            }
            elements = newContentList;
        }
        final int count1 = contentList.size();
        final int count2 = elements.size();
        final int commonCount = Math.min(count1, count2);
        final int diff = count2 - count1;
        adapter.setContentList(elements);
        adapter.notifyItemRangeChanged(0, commonCount);
        if (diff < 0) {
            adapter.notifyItemRangeRemoved(commonCount, -diff);
        } else if (diff > 0) {
            adapter.notifyItemRangeInserted(commonCount, diff);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void clearContent() {
    }

    @Override
    public int getTitle() {
        return 0;
    }
}
