/*
 * Lists only the selected filters from the parent DataSource, with a count label placed below the
 * last row or at the bottom of the container. On setContent, or on a data change while the tab is
 * hidden, it rebuilds the list from the source. A change while the tab is visible only recounts
 * the selected rows already shown, so rows the user unchecks stay in the list until the next
 * rebuild. After each update it posts a runnable that places the label, and onDestroyView removes
 * the pending one.
 */
package com.quanenix.servicestore.modules.filter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.listeners.OnItemCheckChangeListener;
import com.quanenix.servicestore.modules.filter.ui.holder.SelectedFilterItemViewHolder;
import com.quanenix.servicestore.modules.filter.utils.DataSource;
import com.quanenix.servicestore.modules.filter.utils.DataSourceListener;
import com.quanenix.servicestore.modules.filter.utils.FilterUtils;
import com.quanenix.servicestore.modules.service.bean.Filter;

import java.util.List;

public class SelectedFiltersTabScreen extends BaseListScreen<SelectedFilterAdapter, SelectedFilterItemViewHolder, Filter>
        implements DataSourceListener, OnItemCheckChangeListener {

    @BindView(R.id.tv_selected_count) TextView mTvSelected;
    @BindView(R.id.fl_container) View mFlContainer;

    private DataSource<List<Filter>> mDataSource;
    /**
     * Keeps only the last posted position update, so onDestroyView can cancel it; each update
     * replaces the one before.
     */
    private Runnable updateRunnable;

    @Override
    protected void setContent() {
        updateDataSet(true);
    }

    @Override
    protected void onItemClick(Filter object, int position) {

    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list_selected_categories;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        getAdapter().setCheckChangeListener(this);
    }

    /**
     * If the last item is fully visible, the label moves to that row's bottom edge; otherwise it
     * sits at the container height minus its own height, e.g. 800 − 40 = 760 px. With no fully
     * visible item, the offset resets to 0.
     */
    private void updatePos() {
        final LinearLayoutManager layoutManager = getLayoutManager();
        final int pos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (pos >= 0) {
            final int yPos;
            if (pos == getAdapter().getItemCount() - 1) {
                final View view = layoutManager.findViewByPosition(pos);
                if (view != null) {
                    yPos = view.getBottom();
                } else {
                    yPos = 0;
                }
            } else {
                yPos = mFlContainer.getHeight() - mTvSelected.getHeight();
            }
            mTvSelected.setTranslationY(yPos);
        } else {
            mTvSelected.setTranslationY(0);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof DataSource) {
            mDataSource = (DataSource) fragment;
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
    public void notifyDataSetChanged() {
        // When visible, recreate is false, so the list is only recounted and unchecked rows stay
        // in place; when hidden, the list is rebuilt from the source.
        updateDataSet(!getUserVisibleHint());
    }

    private void updateDataSet(boolean recreate) {
        final SelectedFilterAdapter adapter = getAdapter();
        if (adapter != null) {
            int count = 0;
            if (recreate) {
                if (mDataSource != null) {
                    List<Filter> categories = mDataSource.getData();
                    if (categories != null) {
                        // The count shown is the size of the list of selected filters from
                        // FilterUtils.
                        categories = FilterUtils.getSelectedChildren(categories);
                        adapter.setContentList(categories);
                        count = categories.size();
                    }
                }
            } else {
                List<Filter> filters = adapter.getContentList();
                // On a recount, only rows whose own flag is still selected are counted.
                for (int i = 0; i < filters.size(); i++) {
                    if (filters.get(i).isSelected()) {
                        count++;
                    }
                }
            }
            adapter.notifyDataSetChanged();
            String msg = getActivity().getString(R.string.str_selected_categories_count, count);
            mTvSelected.setText(msg);
            // Posting delays placement until after the RecyclerView has handled the new data, when
            // row positions and sizes can be read.
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    updatePos();
                }
            };
            getRecyclerView().post(updateRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        final View view = getRecyclerView();
        if (view != null && updateRunnable != null) {
            // Removing the pending runnable stops updatePos from running after the view is
            // destroyed.
            view.removeCallbacks(updateRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public int getTitle() {
        return 0;
    }

    @Override
    public void onItemCheckChange(CompoundButton item, int position, boolean selected) {
        // Sets only this filter's own flag; no parent or child flags are updated here.
        Filter filter = getAdapter().getContentList().get(position);
        filter.setSelected(selected);
        if (mDataSource != null && getUserVisibleHint()) {
            mDataSource.notifyListeners();
        } else {
            notifyDataSetChanged();
        }
    }
}
