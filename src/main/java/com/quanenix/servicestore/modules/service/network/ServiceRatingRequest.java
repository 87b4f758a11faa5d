package com.quanenix.servicestore.modules.service.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.ServiceRatingResult;

/**
 * Authenticated GET whose response is parsed into a ServiceRatingResult. This class adds nothing
 * beyond fixing the method and result type.
 */
public class ServiceRatingRequest extends AuthRequest<ServiceRatingResult> {

	public ServiceRatingRequest(String auth, String url, RequestHandler<ServiceRatingResult> handler) {
		super(auth, Method.GET, url, handler);
	}
}
