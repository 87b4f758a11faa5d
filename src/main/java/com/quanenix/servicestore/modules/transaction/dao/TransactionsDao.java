/*
 * Wraps each transaction call in a request object, gives it a tag string and submits it to the
 * RequestManager singleton. The cancel methods pass the same strings to the inherited cancel, so
 * each pair must use the same tag. List requests get a tag built from the caller's tag, which lets
 * each list be cancelled on its own without touching the others.
 */
package com.quanenix.servicestore.modules.transaction.dao;

import com.quanenix.servicestore.core.dao.BaseDao;
import com.quanenix.servicestore.data.IntegerResult;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.message.network.CountWs;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;
import com.quanenix.servicestore.modules.transaction.network.TransactionDetailsWs;
import com.quanenix.servicestore.modules.transaction.network.TransactionsWs;

public class TransactionsDao extends BaseDao {

    public void getTransactionsCount(String token, String url, RequestHandler<IntegerResult> handler){
        final CountWs ws = new CountWs(token, url, handler);
        ws.setTag("TAG_TRANSACTION_COUNT");
        RequestManager.getInstance().submit(ws);
    }

    public void getTransactions(String tag, String token, String url, RequestHandler<TransactionsResult> handler){
        final TransactionsWs ws = new TransactionsWs(token, url, handler);
        // The tag is upper-cased, so "all" and "All" both give "TAG_TRANSACTIONS_ALL" and share
        // one label; cancelling either one cancels requests made under both spellings.
        ws.setTag("TAG_TRANSACTIONS_" + tag.toUpperCase());
        RequestManager.getInstance().submit(ws);
    }

    public void getTransactionDetails(String token, String url, RequestHandler<Transaction> handler){
        TransactionDetailsWs ws = new TransactionDetailsWs(token, url, handler);
        ws.setTag("TAG_TRANSACTION_DETAILS");
        RequestManager.getInstance().submit(ws);
    }

    public void cancelDetails(){
        cancel("TAG_TRANSACTION_DETAILS");
    }

    public void cancelCount(){
        cancel("TAG_TRANSACTION_COUNT");
    }

    public void cancelGetTransactions(String tag){
        // This must build the tag exactly as getTransactions does, or the cancel will not match
        // the request.
        cancel("TAG_TRANSACTIONS_" + tag.toUpperCase());
    }
}
