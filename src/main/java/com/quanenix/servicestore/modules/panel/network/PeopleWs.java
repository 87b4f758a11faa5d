/*
 * Builds a GET request for a PeopleResult, used by the GET overload of PanelDao.getPeople. It
 * builds no body, so the url carries all parameters.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;

public class PeopleWs extends AuthRequest<PeopleResult> {

    public PeopleWs(String token, String url, @NonNull RequestHandler<PeopleResult> handler) {
        super(token, Method.GET, url, handler);
    }
}
