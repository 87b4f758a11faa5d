/*
 * Authenticated GET request whose response is typed as a TransactionsResult page; the URL carries
 * paging, search and filter parameters built by TransactionBo.
 */
package com.quanenix.servicestore.modules.transaction.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;

public class TransactionsWs extends AuthRequest<TransactionsResult>{

    public TransactionsWs(String token, String url, RequestHandler<TransactionsResult> handler) {
        super(token, Method.GET, url, handler);
    }
}
