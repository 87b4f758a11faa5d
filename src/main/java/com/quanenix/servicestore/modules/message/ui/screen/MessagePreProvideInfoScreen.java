/*
 * Reuses the provide-info message screen for the step before a service is requested. isPreProvide
 * reports true, and process sends the request for mService's id with mCheckServiceResult while a
 * loading indicator shows. The neutral action simply goes back. When the screen closes on a tablet
 * without a follow-up screen, onClose asks for the list to be refreshed.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bo.ServiceBo;

import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class MessagePreProvideInfoScreen extends MessageProvideInfoScreen {

    @Inject
    @Named("SCREEN_ARG_CHECK_SERVICE_RESULT")
    CheckServiceResult mCheckServiceResult;

    @Inject
    @Named("SCREEN_ARG_SERVICE")
    Service mService;

    @Inject
    protected ServiceBo mServiceBo;

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    protected boolean isPreProvide() {
        return true;
    }

    @Override
    protected void process() {
        Globals.showLoading();
        mServiceBo.requestService(mService.getId(), mCheckServiceResult, true, new RequestHandler<Void>() {
            @Override
            public void onSuccess(Void result) {
                Globals.dismissDialog();
                // mProcessing is reset on both success and error, so the user can submit again
                // after a failed request.
                MessagePreProvideInfoScreen.this.mProcessing = false;
                Globals.goBack();
            }

            @Override
            public void onError(VolleyError message) {
                MessagePreProvideInfoScreen.this.mProcessing = false;
                // After the flag is reset, the error goes to RequestHandler's default handling.
                super.onError(message);
            }
        });
    }

    @Override
    protected void doNeutralAction() {
        Globals.goBack();
    }

    @Override
    public boolean onClose(String requestedScreen, Bundle result) {
        boolean handled = super.onClose(requestedScreen, result);
        // The refresh is only requested when no next screen was named, the parent did not handle
        // the close, and the device is a tablet.
        if (requestedScreen == null && !handled && Globals.isTablet()) {
            Globals.requestAction("action.com.quanenix.servicestore.refresh.list");
        }
        return handled;
    }
}
