/*
 * Loads the services delivered to the injected person within the panel, one page at a time, with
 * the adapter set to show instances. The load can be cancelled by person id.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleServicesScreen;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

import dagger.components.ScreenComponent;

public class PanelPeopleDeliveredTab extends PanelPeopleServicesScreen {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the flag is applied to the adapter in use once the base
        // creation has finished.
        getAdapter().setShowInstances(true);
    }

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getPeopleDeliveredServices(mPerson.getId(), mPanelId, pageSize, pageNumber,
                new RequestHandler<ServicesResult>() {
                    @Override
                    public void onSuccess(ServicesResult result) {
                        // Content is set before checkButtons runs. An error only calls
                        // undoDownloadContent and leaves the current content in place.
                        setContent(result);
                        checkButtons();
                    }

                    @Override
                    public void onError(VolleyError message) {
                        undoDownloadContent();
                    }
                });
    }

    @Override
    protected void cancelDownloadContent() {
        // Cancels by person id only, regardless of panel or page.
        panelBo.cancelGetPeopleDeliveredServices(mPerson.getId());
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }
}
