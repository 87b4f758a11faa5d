package com.quanenix.servicestore.modules.service.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.ServiceRating;

/**
 * Authenticated GET returning the caller's ServiceRating. All parsing and error handling come from
 * AuthRequest.
 */
public class ServiceGetMyRatingWs extends AuthRequest<ServiceRating> {

	public ServiceGetMyRatingWs(String auth, String url, RequestHandler<ServiceRating> handler) {
		super(auth, Method.GET, url, handler);
	}
}
