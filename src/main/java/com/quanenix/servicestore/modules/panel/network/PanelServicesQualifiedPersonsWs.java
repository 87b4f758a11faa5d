/*
 * Builds a GET request for a PeopleResult, used by PanelDao.getServiceQualifiedPersons. It builds
 * no body, so the url alone carries what the server needs.
 */
package com.quanenix.servicestore.modules.panel.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;

public class PanelServicesQualifiedPersonsWs extends AuthRequest<PeopleResult> {

    public PanelServicesQualifiedPersonsWs(String token, String url, RequestHandler<PeopleResult> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
