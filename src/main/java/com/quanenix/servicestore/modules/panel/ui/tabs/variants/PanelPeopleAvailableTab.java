/*
 * Loads the services available to the injected person within the panel, one page at a time,
 * through panelBo. The load can be cancelled by person id.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelPeopleServicesScreen;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

import dagger.components.ScreenComponent;

public class PanelPeopleAvailableTab extends PanelPeopleServicesScreen {

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getPeopleAvailableServices(mPerson.getId(), mPanelId, pageSize, pageNumber,
                new RequestHandler<ServicesResult>() {
                    @Override
                    public void onSuccess(ServicesResult result) {
                        // On success the content is set first and checkButtons then runs against
                        // it. On failure only undoDownloadContent runs and no content is set.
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
        // Cancels by person id alone; the panel id and page are not passed.
        panelBo.cancelGetPeopleAvailableServices(mPerson.getId());
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }
}
