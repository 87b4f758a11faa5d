/*
 * Builds a GET request that yields a TransactionsResult; PanelDao.getServiceTransactions uses it.
 * No body is built here, so any parameters must travel in the url.
 */
package com.quanenix.servicestore.modules.panel.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.transaction.bean.TransactionsResult;

public class PanelServicesPendingWs extends AuthRequest<TransactionsResult> {

    public PanelServicesPendingWs(String token, String url, RequestHandler<TransactionsResult> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
