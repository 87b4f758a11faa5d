package com.quanenix.servicestore.modules.service.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;

/**
 * Sends an authenticated PUT and parses the reply as a ServiceRating. This class supplies no
 * request body of its own.
 */
public class ServiceSetMyRatingWs extends AuthRequest<ServiceRating> {

	public ServiceSetMyRatingWs(String auth, String url, RequestHandler<ServiceRating> handler) {
		super(auth, Method.PUT, url, handler);
	}
}
