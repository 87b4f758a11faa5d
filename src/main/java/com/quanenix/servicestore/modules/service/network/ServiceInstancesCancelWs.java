/*
 * POSTs a JSON cancellation for the selected instances of one service. The body is built when
 * Volley asks for it, from the serviceId, the reason text and the instance list given at
 * construction. Through DelayedRequest it reports Globals.SERVICE_REFRESH_DELAY as its delay.
 */
package com.quanenix.servicestore.modules.service.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DelayedRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;

import java.util.ArrayList;
import java.util.List;

public class ServiceInstancesCancelWs extends AuthRequest<Void> implements DelayedRequest {

	private       String                cancelServiceReason;
	private       String                serviceId;
	/**
	 * The list is only read, in getBody. Selection flags changed after construction therefore
	 * still affect the body sent.
	 */
	private final List<ServiceInstance> instanceList;

	public ServiceInstancesCancelWs(String serviceId, List<ServiceInstance> instanceList, String cancelServiceReason, String auth, String url, RequestHandler<Void> handler) {
		super(auth, Method.POST, url, handler);
		this.serviceId = serviceId;
		this.instanceList = instanceList;
		this.cancelServiceReason = cancelServiceReason;
	}

	/**
	 * Builds the payload when Volley requests the body. Only instances whose isSelected() is true
	 * contribute their ids. For example, three instances with the first and third selected give
	 * InstanceIds of two ids, in list order. A null or empty list sends an empty array, not null.
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		byte[] ret = null;

		CancelServiceRequest request = new CancelServiceRequest();
		request.serviceId = serviceId;
		request.cancelCheck = cancelServiceReason;
		List<String> ids = new ArrayList<>();
		if (instanceList != null && !instanceList.isEmpty()) {
			for (ServiceInstance instance : instanceList) {
				if (instance.isSelected()) {
					ids.add(instance.getInstanceId());
				}
			}
		}
		request.instanceIds = ids;

		// If Jackson throws, the exception is dropped and null is returned as the body.
		try {
			ret = sObjectMapper.writeValueAsBytes(request);
		} catch (JsonProcessingException ignore) {
		}

		return ret;
	}

	@Override
	public String getBodyContentType() {
		return "application/json";
	}

	@Override
	public long getDelay() {
		return Globals.SERVICE_REFRESH_DELAY;
	}

	/**
	 * JSON shape of the body. The annotations fix the wire names CancelCheck, InstanceIds and
	 * ServiceId, whatever the Java field names are.
	 */
	private static class CancelServiceRequest {

		@JsonProperty("CancelCheck")
		String       cancelCheck;
		@JsonProperty("InstanceIds")
		List<String> instanceIds;
		@JsonProperty("ServiceId")
		String       serviceId;
	}
}
