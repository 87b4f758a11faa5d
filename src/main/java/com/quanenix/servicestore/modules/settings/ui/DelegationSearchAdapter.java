/*
 * Paged list adapter of people found in a delegation search. It holds no fetching logic of its
 * own: each page request from PagedListScreenAdapter is forwarded to the DataDownloader given at
 * construction. Rows use the person layout, and the header and footer both show the loading
 * layout.
 */
package com.quanenix.servicestore.modules.settings.ui;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.PagedListScreenAdapter;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.SearchResultDTO;
import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.panel.bean.Person;

import javax.inject.Inject;

public class DelegationSearchAdapter extends PagedListScreenAdapter<PersonViewHolder, Person>{

    /**
     * Supplier of search pages; every page load goes through it.
     */
    private DataDownloader<SearchResultDTO<Person>> listener;

    /**
     * Filled by DelegationSearchAdapter_MembersInjector, not by the constructor.
     */
    @Inject
    protected UserBo mUserBo;

    public DelegationSearchAdapter(Context activity, DataDownloader<SearchResultDTO<Person>> searchPagedContentListener) {
        super(activity);
        listener = searchPagedContentListener;
    }

    @Override
    protected void downloadContentInternal(int pageSize, int pageNumber,
                                           RequestHandler<SearchResultDTO<Person>> requestHandler) {
        // Forwards the pager's size, number and handler unchanged, so the downloader must report
        // back through the same handler.
        listener.download(pageSize, pageNumber, requestHandler);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_person;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_loading;
    }

    /**
     * Same loading layout as the footer.
     */
    @Override
    protected int getHeaderViewResource() {
        return R.layout.li_loading;
    }

}
