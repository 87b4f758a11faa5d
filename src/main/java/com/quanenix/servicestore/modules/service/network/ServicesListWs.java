/*
 * Fetches services through ServicesWs. When the argument is "All" (in any letter case), it marks
 * every parsed Service to ignore its list state resource before the result reaches the handler.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.NetworkResponse;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

import java.io.IOException;
import java.util.ArrayList;

public class ServicesListWs extends ServicesWs {

	/**
	 * Only compared to "All"; any other value, including null, leaves the parsed result unchanged.
	 */
	private final String mArgument;

	public ServicesListWs(String argument, String auth, String url, RequestHandler<ServicesResult> handler) {
		super(auth, url, handler);
		mArgument = argument;
	}

	@Override
	protected ServicesResult parseData(NetworkResponse response) throws IOException {
		ServicesResult result = super.parseData(response);
		// "All".equalsIgnoreCase tolerates a null mArgument. A null result or a null service list
		// is passed through unmarked.
		if ("All".equalsIgnoreCase(mArgument) && result != null) {
			ArrayList<Service> services = result.getResult();
			if (services != null) {
				for (Service service : services) {
					service.setIgnoreListStateRes(true);
				}
			}
		}
		return result;
	}
}
