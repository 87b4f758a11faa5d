package com.quanenix.servicestore.modules.loading.network.v1;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.loading.bean.v1.UserProfileDTOV1;

/**
 * GET for the version 1 user profile, sent with the JWT through AuthRequest. The V2 service
 * differs only in the DTO type.
 */
public class UserProfileWsV1 extends AuthRequest<UserProfileDTOV1> {

    /**
     * Builds the service.
     * @param authToken         The authentication token (JWT)
     * @param url               The service url.
     * @param requestHandler    The response handler
     */
    public UserProfileWsV1(String authToken, String url, RequestHandler<UserProfileDTOV1> requestHandler) {
        super(authToken, Method.GET, url, requestHandler);
    }
}
