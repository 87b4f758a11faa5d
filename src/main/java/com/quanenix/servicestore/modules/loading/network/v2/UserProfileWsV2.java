package com.quanenix.servicestore.modules.loading.network.v2;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.v2.UserProfileDTOV2;

/**
 * GET for the version 2 user profile, sent with the JWT through AuthRequest. The V1 service
 * differs only in the DTO type.
 */
public class UserProfileWsV2 extends AuthRequest<UserProfileDTOV2> {

    /**
     * Builds the service.
     * @param authToken         The authentication token (JWT)
     * @param url               The service url.
     * @param requestHandler    The response handler
     */
    public UserProfileWsV2(String authToken, String url, RequestHandler<UserProfileDTOV2> requestHandler) {
        super(authToken, Method.GET, url, requestHandler);
    }
}
