/*
 * Authenticated GET that parses the response at url into a single Service. Parsing and error
 * handling are left to AuthRequest.
 */
package com.quanenix.servicestore.modules.service.network;

import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.Service;

public class ServiceDetailsWs extends AuthRequest<Service> {

	public ServiceDetailsWs(String auth, String url, RequestHandler<Service> handler) {
		super(auth, Method.GET, url, handler);
	}
}
