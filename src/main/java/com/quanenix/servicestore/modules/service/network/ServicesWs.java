package com.quanenix.servicestore.modules.service.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

/**
 * Authenticated GET that parses the response into a ServicesResult. It also serves as the base
 * that ServicesListWs extends.
 */
public class ServicesWs extends AuthRequest<ServicesResult> {

	public ServicesWs(String auth, String url, RequestHandler<ServicesResult> handler) {
		super(auth, Method.GET, url, handler);
	}
}
