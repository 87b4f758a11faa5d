/*
 * Paged list screen that loads MAX_ITEMS items per page through the subclass's downloadContent and
 * appends each page as it arrives via setContent(SearchResultDTO). Pages are requested from three
 * places: the first setContent, pull-to-refresh, and scrolling to the last fully visible item. A
 * new page is requested only when no request is pending and the known total has not been reached.
 * A page whose total count differs from the known total restarts loading from page 1. A single
 * null footer row is shown while more items remain.
 */
package com.quanenix.servicestore.core.ui.screen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.data.SearchResultDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages hold MAX_ITEMS items each. lastLoadedPage is the last page applied and requestedPage
 * the last page requested; they differ only while a request is pending. A totalItemCount of -1
 * means the total is not yet known.
 */
public abstract class BasePagedListScreen<T extends BaseListScreenAdapter<U, V>,
        U extends ResViewHolder, V extends Serializable>
        extends BaseListScreen<T, U, V> {

    private static final int MAX_ITEMS = 24;
    private int lastLoadedPage;

    private int totalItemCount;

    private int requestedPage;

    public int getTotalItemCount() {
        return totalItemCount;
    }

    public BasePagedListScreen() {
        super();
        lastLoadedPage = 0;
        totalItemCount = -1;
        requestedPage = 0;
    }

    @Override
    protected void setContent() {
        // Only starts a load when the total is still unknown and the view has been bound, so
        // calling it again after data arrived does nothing.
        if (totalItemCount == -1 && getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(true);
            loadNextPage();
        }
    }

    @Override
    protected int getViewResource() {
        return R.layout.screen_list;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        final RecyclerView recyclerView = getRecyclerView();
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        SwipeRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                T adapter = getAdapter();
                List<V> contentList = adapter.getContentList();
                int prevSize = contentList.size();

                // After this reset the loadNextPage guard passes, so page 1 is requested; old
                // items stay on screen until page 1 arrives and setContent clears them.
                lastLoadedPage = requestedPage = 0;
                totalItemCount = -1;

                if (!loadNextPage()) {
                    lastLoadedPage = requestedPage = prevSize / MAX_ITEMS;
                    totalItemCount = prevSize;
                    getRefreshLayout().setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last adapter row
                // (possibly the footer) fully visible.
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int lastPosition = getAdapter().getItemCount() - 1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == lastPosition) {
                    loadNextPage();
                }
            }
        });
    }

    private boolean loadNextPage() {
        boolean canLoad = false;
        // Skips loading when every item is loaded (size equals a known positive total) or a
        // request is pending. Example: total 50, 48 items, pages 2/2 gives a request for page 3.
        if (!(getAdapter().getContentList().size() == totalItemCount &&
                totalItemCount > 0) && (requestedPage == lastLoadedPage)) {
            ++requestedPage;
            downloadContent(MAX_ITEMS, requestedPage);
            canLoad = true;
        }
        return canLoad;
    }

    protected abstract void downloadContent(int maxItems, int pageNumber);

    protected abstract void cancelDownloadContent();

    /**
     * Turns the current items into a finished list: with 30 items both pages become 2 and the
     * total 30, so paging stops until refresh or clearContent; with 0 items the total is 0, which
     * the guard does not treat as complete.
     */
    protected final void undoDownloadContent() {
        getRefreshLayout().setRefreshing(false);
        List<V> contentList = getAdapter().getContentList();
        int prevSize = contentList.size();
        lastLoadedPage = requestedPage = (prevSize / MAX_ITEMS) + 1;
        totalItemCount = prevSize;
    }

    protected void setContent(SearchResultDTO<V> searchResultDTO) {
        getRefreshLayout().setRefreshing(false);
        if (searchResultDTO != null && searchResultDTO.getResult() != null) {

            T adapter = getAdapter();
            List<V> currentDataSet = adapter.getContentList();
            int totalCount = searchResultDTO.getTotalCount();

            // The total changed between pages, so appending would mix stale data; refreshContent
            // runs this class's clearContent, which resets the counters, and then requests page 1
            // again.
            if (totalItemCount != -1 && totalCount != totalItemCount) {
                refreshContent();
                return;
            }

            // Page 1 replaces whatever is shown (e.g. after pull-to-refresh); super.clearContent
            // is used so the page counters set for this request are kept.
            if (requestedPage == 1) {
                super.clearContent();
            }
            totalItemCount = totalCount;
            ArrayList<V> listResult = searchResultDTO.getResult();
            int originalSize = currentDataSet.size();
            int listResultSize = listResult.size();
            lastLoadedPage = requestedPage;
            currentDataSet.addAll(listResult);
            adapter.notifyContentItemRangeInserted(originalSize, listResultSize);
            ArrayList<Object> footerList = adapter.getFooterList();

            // Example: total 50 with 24 + 24 loaded keeps the null footer; the next page brings
            // the size to 50 and removes it.
            if (listResultSize + originalSize == totalItemCount) {
                if (footerList.size() > 0) {
                    footerList.remove(0);
                    adapter.notifyFooterItemRemoved(0);
                }
            } else {
                if (footerList.size() == 0) {
                    footerList.add(null);
                    adapter.notifyFooterItemInserted(0);
                }
            }
        }
    }

    @Override
    public void clearContent() {
        // Forgets all paging progress so the next setContent requests page 1.
        lastLoadedPage = 0;
        requestedPage = 0;
        totalItemCount = -1;
        super.clearContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class may have cleared the content, so a late result is not
        // delivered to a destroyed view.
        cancelDownloadContent();
    }
}
