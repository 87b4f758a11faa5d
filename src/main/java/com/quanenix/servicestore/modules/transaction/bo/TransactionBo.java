/*
 * Builds the request URLs for the transaction endpoints and hands them, with the current user's
 * token, to the DAO held by BaseBo. Each request method reads the token and the base URL from the
 * DataManager singleton at call time, so a changed login or configuration applies to the next
 * call. Only the list request adds query parameters: paging first, then the stored search text and
 * the stored filter set chosen by tag. The same tag goes to the DAO, which uses it to label the
 * request, so cancelGetTransactions must get that tag to cancel it.
 */
package com.quanenix.servicestore.modules.transaction.bo;

import android.text.TextUtils;

import com.quanenix.servicestore.core.bo.BaseBo;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;
import com.quanenix.servicestore.modules.transaction.dao.TransactionsDao;

import java.net.URLEncoder;

import javax.inject.Inject;

public class TransactionBo extends BaseBo<TransactionsDao> {

    @Inject
    public TransactionBo() {
        super();
    }

    // Builds the query string suffix from the stored search text and the filters of the given list
    private static String getSearchParameters(String tag){
        DataManager dataManager = DataManager.getInstance();
        String searchText = dataManager.getTransactionSearchText();

        StringBuilder sb = new StringBuilder();

        if (! TextUtils.isEmpty(searchText)) {
            // The text is URL-encoded so spaces or ampersands cannot split the query; for example
            // "a b" becomes "&searchText=a+b". It starts with "&" because getTransactions appends
            // it after the paging parameters.
            sb.append(String.format("&searchText=%s", URLEncoder.encode(searchText)));
        }

        SearchFilter.Builder builder = new SearchFilter.Builder();
        // The tag is compared without case. Any tag other than All or Active adds no stored
        // filters, and only the builder's output for an empty builder is appended.
        if (tag.equalsIgnoreCase("All")){
            builder.addAll(DataManager.getInstance().getTransactionAllSearchFilters());
        }else if (tag.equalsIgnoreCase("Active")){
            builder.addAll(DataManager.getInstance().getTransactionActiveSearchFilters());
        }
        sb.append(builder.build());

        return sb.toString();
    }

    public void getTransactionsCount(RequestHandler<IntegerResult> handler){
        String token = DataManager.getInstance().getUser().getToken();
        String base = DataManager.getInstance().getConfiguration().getFullURL();
        StringBuilder url = new StringBuilder(base);
        // The count always uses the active transactions path; no tag or search parameters are
        // added.
        url.append("/Transactions/Active/Count");
        dao.getTransactionsCount(token, url.toString(), handler);
    }

    public void getTransactions(int pageSize, int pageNumber, String tag, RequestHandler<TransactionsResult> handler){
        String token = DataManager.getInstance().getUser().getToken();
        String base = DataManager.getInstance().getConfiguration().getFullURL();
        StringBuilder url = new StringBuilder(base);
        // For example, tag "Active", pageSize 20 and pageNumber 1 give
        // "/Transactions/Active?pageSize=20&pageNumber=1", and the search suffix follows.
        String params = String.format("/Transactions/%s?pageSize=%d&pageNumber=%d", tag, pageSize, pageNumber);
        url.append(params);
        String search = getSearchParameters(tag);
        url.append(search);
        // The tag is passed on separately so the DAO can label the request for a later cancel.
        dao.getTransactions(tag, token, url.toString(), handler);
    }

    public void getTransactionDetails(String id, RequestHandler<Transaction> handler){
        String token = DataManager.getInstance().getUser().getToken();
        String base = DataManager.getInstance().getConfiguration().getFullURL();
        StringBuilder url = new StringBuilder(base);
        // The id is inserted into the path as given, without encoding.
        String params = String.format("/Transactions/Details/%s", id);
        url.append(params);
        dao.getTransactionDetails(token, url.toString(), handler);
    }

    public void cancelTransactionDetails(){
        dao.cancelDetails();
    }

    public void cancelCount(){
        dao.cancelCount();
    }

    public void cancelGetTransactions(String tag){
        dao.cancelGetTransactions(tag);
    }

}
