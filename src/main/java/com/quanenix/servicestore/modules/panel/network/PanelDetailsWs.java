/*
 * Builds a GET request for a single Panel. The token, URL and handler go straight to AuthRequest,
 * and no body or content type is set here.
 */
package com.quanenix.servicestore.modules.panel.network;

import android.support.annotation.NonNull;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.Panel;

public class PanelDetailsWs extends AuthRequest<Panel> {

    public PanelDetailsWs(String token, String url, @NonNull RequestHandler<Panel> handler) {
        super(token, Method.GET, url, handler);
    }
}
