/*
 * Builds a GET request for a PanelResult, submitted by PanelDao.getPanels under the tag
 * TAG_PANELS. No body is built, so the url carries everything.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelResult;

public class PanelsWs extends AuthRequest<PanelResult> {

    public PanelsWs(String token, String url, @NonNull RequestHandler<PanelResult> handler) {
        super(token, Method.GET, url, handler);
    }
}
