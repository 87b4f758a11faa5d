/*
 * Adds page-at-a-time loading on top of BaseListScreenAdapter: loadNextPage asks the subclass's
 * downloadContentInternal for pages of MAX_ITEMS. A success goes through addContent, which appends
 * the items, records the server's total, and keeps a null footer placeholder while more items
 * remain. A failure goes through undoDownload, which freezes paging at the current size. If the
 * reported total changes between pages, the content is cleared and loading restarts from page 1.
 */
package com.quanenix.servicestore.core.ui;

import android.content.Context;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.SearchResultDTO;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListScreenAdapter<U extends ResViewHolder, V> extends BaseListScreenAdapter<U, V> {

    /**
     * The page size passed as the limit of every download.
     */
    private static final int MAX_ITEMS = 15;

    private int lastLoadedPage = 0;
    /**
     * -1 means no page has arrived yet, so the total is unknown.
     */
    private int totalItemCount = -1;

    /**
     * requestedPage is one ahead of lastLoadedPage while a request is in flight, and equal to it
     * otherwise.
     */
    private int requestedPage = 0;

    public PagedListScreenAdapter(Context context) {
        super(context);
    }

    public boolean loadNextPage() {
        boolean result = true;
        // Loading continues while the list is shorter than the total, or while the total is
        // unknown or 0. For example, with a total of 40, 30 loaded items start a request and 40
        // return false.
        if (getContentList().size() != totalItemCount || totalItemCount <= 0) {
            // Only one request at a time: while one is pending, this returns false and starts
            // nothing.
            if (requestedPage == lastLoadedPage) {
                requestedPage = lastLoadedPage + 1;
                downloadContentInternal(MAX_ITEMS, requestedPage,
                        new RequestHandler<SearchResultDTO<V>>() {

                            @Override
                            public void onSuccess(SearchResultDTO<V> result) {
                                addContent(result);
                            }

                            @Override
                            public void onError(VolleyError message) {
                                undoDownload();
                            }
                        });
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The subclass must finish each download by calling either onSuccess or onError on the
     * handler, or paging stays blocked on requestedPage.
     */
    protected abstract void downloadContentInternal(int limit, int page, final RequestHandler<SearchResultDTO<V>> requestHandler);

    private void undoDownload() {
        List<V> currentList = getContentList();
        int currentSize = currentList.size();

        // Makes the page numbers equal, so no request counts as pending, and sets the total to the
        // current size. For example, with 30 items both pages become 3 and the total becomes 30,
        // so loadNextPage returns false until clearIndexes.
        int newVal = currentSize / MAX_ITEMS + 1;
        lastLoadedPage = requestedPage = newVal;
        totalItemCount = currentSize;
    }

    public void addContent(SearchResultDTO<V> source) {
        if (source != null && source.getResult() != null) {
            List<V> currentDataSet = getContentList();
            int totalCount = source.getTotalCount();

            // A known total that differs from the one now reported means the data changed, for
            // example from 40 to 42, so everything loaded is thrown away and loading restarts.
            boolean doRefresh = this.totalItemCount != -1 && totalCount != this.totalItemCount;
            if (doRefresh) {
                refreshContent();
            } else {
                // The first page replaces any existing rows but keeps the page state that was just
                // set.
                if (requestedPage == 1) {
                    clearContent(false);
                }

                totalItemCount = totalCount;
                ArrayList<V> listResult = source.getResult();
                int startRange = currentDataSet.size();
                int itemCount = listResult.size();

                lastLoadedPage = requestedPage;
                currentDataSet.addAll(listResult);
                notifyContentItemRangeInserted(startRange, itemCount);

                ArrayList<Object> footerList = getFooterList();
                // The null footer item is a loading placeholder. For example, with a total of 40
                // it stays after 30 items and is removed once 40 have been loaded.
                boolean allItemsLoaded = (startRange + itemCount) == totalItemCount;
                if (allItemsLoaded) {
                    boolean isFooterLoaded = footerList.size() > 0;
                    if (isFooterLoaded) {
                        footerList.remove(0);
                        notifyFooterItemRemoved(0);
                    }
                } else if (footerList.size() == 0) {
                    footerList.add(null);
                    notifyFooterItemInserted(0);
                }
            }
        }
    }

    /**
     * clearContent(true) resets the total to -1, so addContent() goes on to request page 1.
     */
    private void refreshContent() {
        clearContent();
        addContent();
    }

    public void clearContent() {
        clearContent(true);
    }
    /**
     * With refreshIndexes false, the paging state survives. notifyDataSetChanged runs only if some
     * list actually held items.
     */
    private void clearContent(boolean refreshIndexes) {
        if (refreshIndexes) {
            clearIndexes();
        }
        boolean mustRefresh = false;
        if (!getContentList().isEmpty()) {
            getContentList().clear();
            mustRefresh = true;
        }
        if (!getHeaderList().isEmpty()) {
            getHeaderList().clear();
            mustRefresh = true;
        }
        if (!getFooterList().isEmpty()) {
            getFooterList().clear();

            mustRefresh = true;
        }
        if (mustRefresh) {
            notifyDataSetChanged();
        }
    }

    private void addContent() {
        boolean mustRefreshTotalCount = totalItemCount == -1;
        if (mustRefreshTotalCount) {
            loadNextPage();
        }
    }

    /**
     * Resets paging to its starting state, so the next loadNextPage requests page 1.
     */
    public void clearIndexes() {
        lastLoadedPage = 0;
        requestedPage = 0;

        totalItemCount = -1;
    }
}
