/*
 * Runs as an async request that builds or refreshes a NotificationRegistration. A subclass
 * supplies the platform push handle and the current app language is added. The registration is
 * then PUT to the server's register endpoint, and the returned string is stored as the device
 * token. The updated registration is the request's result and reaches the handler given to the
 * constructor.
 */
package com.quanenix.servicestore.core.push.network;

import com.android.volley.toolbox.RequestFuture;
import com.quanenix.servicestore.core.push.bean.NotificationRegistration;
import com.quanenix.servicestore.data.AsyncRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.data.StringResult;
import com.quanenix.servicestore.modules.localization.bo.TextBo;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public abstract class AbsNotificationWs extends AsyncRequest<NotificationRegistration> {

    private final String authToken;
    private String baseUrl;
    private NotificationRegistration oldRegistration;

    public AbsNotificationWs(String authToken, String baseUrl,
                             NotificationRegistration pushRegistration,
                             RequestHandler<NotificationRegistration> handler) {
        super(handler);

        this.authToken = authToken;
        this.baseUrl = baseUrl;
        this.oldRegistration = pushRegistration;
    }

    @Override
    protected NotificationRegistration executeRequest() throws Exception {
        // A missing stored registration, as on the first run, starts from a new object.
        if (oldRegistration == null) {
            oldRegistration = new NotificationRegistration();
        }

        // The handle and language are overwritten on every run, so a refreshed token or changed
        // language is sent each time.
        oldRegistration.setPNSHandle(getHandle());
        oldRegistration.setAppLanguage(TextBo.getInstance().getLanguage());

        String deviceToken = register(oldRegistration);
        oldRegistration.setDeviceToken(deviceToken);

        return oldRegistration;
    }

    private String register(NotificationRegistration pushRegistration) throws IOException, ExecutionException, InterruptedException {
        RequestFuture<StringResult> future = RequestFuture.newFuture();
        // The same future serves as both the success and the error listener, so future.get()
        // observes either outcome.
        NotificationRegisterWs request = new NotificationRegisterWs(authToken, pushRegistration,
                baseUrl + "/v3/Notifications/Register", future, future);
        request.setSuppressError(true);
        RequestManager.getInstance().submit(request);
        // This blocks until the register request completes; a failed request surfaces as
        // ExecutionException and propagates out of executeRequest.
        StringResult stringResult = future.get();

        return stringResult.getResult();
    }

    /**
     * Returns the platform push handle; it may throw IOException when the provider cannot supply
     * one.
     */
    protected abstract String getHandle() throws IOException;
}
