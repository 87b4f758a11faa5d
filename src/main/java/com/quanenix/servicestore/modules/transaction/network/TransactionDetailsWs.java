/*
 * Authenticated GET request whose response is typed as a single Transaction; TransactionBo builds
 * its URL and the DAO labels it with the details tag.
 */
package com.quanenix.servicestore.modules.transaction.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

public class TransactionDetailsWs extends AuthRequest<Transaction>{

    public TransactionDetailsWs(String token, String url, RequestHandler<Transaction> handler) {
        super(token, Method.GET, url, handler);
    }
}
