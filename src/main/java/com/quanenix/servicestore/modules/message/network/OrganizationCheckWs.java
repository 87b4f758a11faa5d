package com.quanenix.servicestore.modules.message.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;

/**
 * GET returning an OrganizationCheck.
 */
public class OrganizationCheckWs extends AuthRequest<OrganizationCheck> {

    public OrganizationCheckWs(String token, String url, RequestHandler<OrganizationCheck> requestHandler) {
        super(token, Method.GET, url, requestHandler);
    }
}
