/*
 * Runs two service actions for the UI: cancelling a service's instances after a server-side cancel
 * check, and posting a delayed refresh request. cancelServiceInstances chains two calls on the
 * injected ServiceBo, checkCancelService and then cancelServiceInstances. The second call is
 * issued only from the first call's success callback. mServiceBo is filled by member injection
 * after construction, so it must be set before cancelServiceInstances is called.
 */
package com.quanenix.servicestore.modules.service.utils;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.v2.CancelServiceResult;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import java.util.List;

import javax.inject.Inject;

/**
 * Helper to handle common service actions.
 */
public class ServiceHelper {
    @Inject
    protected ServiceBo mServiceBo;

    @Inject
    public ServiceHelper() {
    }

    /**
     * Cancel requested instances of a service.
     *
     * @param service  service which instances are cancelled
     * @param instances instances to cancel
     * @param runnable will be run when action finished
     */
    public void cancelServiceInstances(Service service, List<ServiceInstance> instances, Runnable runnable) {
        // Returns before any network call, and without running runnable, when the service is not
        // cancellable.
        if (!service.isCancellable()) {
            Globals.showAlert(R.string.str_service_return_not_allowed);
            return;
        }

        // Completion handler for the final cancel call only. The runnable runs whether that call
        // succeeds or fails. It does not run when the check rejects or fails, where only an alert
        // is shown.
        final RequestHandler<Void> requestHandler = new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        };

        String serviceId = service.getId();
        mServiceBo.checkCancelService(serviceId, new RequestHandler<CancelServiceResult>() {
            @Override
            public void onSuccess(CancelServiceResult data) {
                // Only a reason id equal to key_service_cancel_check_ok proceeds, and the raw
                // reason from the check result is forwarded to the cancel call. Every other reason
                // shows the same not-allowed alert.
                switch (data.getCancelServiceReasonRes()) {
                    case R.string.key_service_cancel_check_ok:
                        mServiceBo.cancelServiceInstances(service.getId(), instances, data.getCancelServiceReason(), requestHandler);
                        break;

                    default:
                        Globals.showAlert(R.string.str_service_return_not_allowed);
                        break;
                }
            }

            @Override
            public void onError(VolleyError error) {
                Globals.showAlert(R.string.str_service_return_failed);
            }
        });
    }

    /**
     * Requests a delayed refresh of the service when it is pending or has instances.
     *
     * @return true if a refresh was requested
     */
    public boolean refreshService(boolean success, Service service) {
        // Example: success is true and the service is neither pending nor allowing instances but
        // does show them; a refresh is still posted and the method returns true. When success is
        // false, it returns false without posting.
        if (success && (ServiceUtils.isPending(service) || service.getAllowInstances() || service.getShowInstances())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARG_SERIALIZABLE", service);
            bundle.putLong("ARG_LONG", Globals.SERVICE_REFRESH_DELAY);
            bundle.putBoolean("ARG_BOOLEAN", false);
            Globals.requestAction("action.com.quanenix.servicestore.service.change", bundle);
            return true;
        }
        return false;
    }

}
