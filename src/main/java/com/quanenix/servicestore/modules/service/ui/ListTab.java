/*
 * Base for paged list tabs that keeps a result-count label and an empty-state message in step with
 * the list. updateResultStatus runs after each setContent and whenever the adapter reports a full
 * data change through the observer registered in onInitView and removed in onDestroyView.
 * Subclasses supply the selected filter categories and the search text, which decide whether a
 * count is shown and which hints the empty message lists.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.ui.screen.BasePagedListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;

import dagger.InjectedScreen;

import java.io.Serializable;
import java.util.List;

public abstract class ListTab<T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable> extends BasePagedListScreen<T, U, V> implements InjectedScreen {
    @BindView(R.id.tv_empty)
    TextView mEmptyView;
    @BindView(R.id.tv_result_count)
    TextView mResultCount;

    /**
     * Registered on the adapter in onInitView and removed in onDestroyView; null outside that
     * span.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    protected void setContent() {
        super.setContent();
        updateResultStatus();
    }

    @Override
    protected void setContent(SearchResultDTO<V> result) {
        // Focus moves to the list before the base class applies the new results.
        getRecyclerView().requestFocus();
        super.setContent(result);
        updateResultStatus();
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_tab_list;
    }

    /**
     * Updates current list adapter result status
     */
    private void updateResultStatus() {
        // While refreshing, both the count and the empty message are hidden, whatever the item
        // count.
        boolean isRefreshing = getRefreshLayout().isRefreshing();

        List<SearchFilter> searchCategories = getSearchCategories();
        String searchText = getSearchText();
        boolean useCategories = searchCategories != null && searchCategories.size() > 0;
        boolean useSearchText = !TextUtils.isEmpty(searchText);
        final int itemCount = getTotalItemCount();

        if (isRefreshing) {
            mEmptyView.setVisibility(View.GONE);
            mResultCount.setVisibility(View.GONE);
        } else {
            // The count appears only when a filter or search text is active; exactly one item
            // picks the singular string, any other count, zero included, the plural one, e.g. 0
            // gives str_matches_found.
            if (useCategories || useSearchText) {
                mResultCount.setText(getString(itemCount == 1 ? R.string.str_match_found : R.string.str_matches_found, itemCount));
                mResultCount.setVisibility(View.VISIBLE);
            } else {
                mResultCount.setVisibility(View.GONE);
            }

            // The empty message is HTML: a base line, then, only when filtering, a bullet list of
            // hints.
            if (itemCount == 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(getString(R.string.str_no_results_no_items_to_display)).append("<br/>");
                if (useCategories || useSearchText) {
                    stringBuilder.append(getString(R.string.str_no_results_you_could_try_the_following)).append("<br/>");
                    stringBuilder.append("<br/>");
                    stringBuilder.append("<ul style=\"margin-left:0EM\">");
                    // Without search text the hints are about filters; with search text there are
                    // three keyword hints, preceded by a clear-filters hint when categories are
                    // also selected, e.g. text plus one category gives four bullets.
                    if (!(useSearchText)) {
                        stringBuilder.append("<li>").append(getString(R.string.str_no_results_change_selected_filters)).append("</li>");
                        stringBuilder.append("<li>").append(getString(R.string.str_no_results_clear_filters_use_search)).append("</li>");
                    } else {
                        if (useCategories) {
                            stringBuilder.append("<li>").append(getString(R.string.str_no_results_empty_search_clear_filters)).append("</li>");
                        }
                        stringBuilder.append("<li>").append(getString(R.string.str_no_results_make_sure_words_spelled)).append("</li>");
                        stringBuilder.append("<li>").append(getString(R.string.str_no_results_try_different_keywords)).append("</li>");
                        stringBuilder.append("<li>").append(getString(R.string.str_no_results_try_general_keywords)).append("</li>");
                    }
                    stringBuilder.append("</ul>");
                }
                // Converted with the app's HTML helper so the line breaks and list tags render in
                // the TextView.
                mEmptyView.setText(Globals.getHtml().fromHtml(stringBuilder.toString()));
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // Only onChanged is overridden, so notifyDataSetChanged refreshes the status while
        // item-range notifications such as notifyItemInserted do not reach it.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateResultStatus();
            }
        };
        getAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown runs; the null check and reset make a repeated call
        // do nothing.
        if (adapterDataObserver != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
            adapterDataObserver = null;
        }
        super.onDestroyView();
    }

    /**
     * @return current selected categories. May be null if there are no
     * selected filters.
     */
    protected abstract List<SearchFilter> getSearchCategories();

    /**
     * @return current set search text. May be null or empty if the user did not search.
     */
    protected abstract String getSearchText();
}
