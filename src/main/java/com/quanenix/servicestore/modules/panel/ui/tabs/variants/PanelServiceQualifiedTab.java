/*
 * Fills a people list with the persons qualified for the current service in the current panel, one
 * page at a time, through panelBo. A successful page goes to setContent and then checkButtons,
 * while an error calls undoDownloadContent. Cancelling passes the service id only; the panel id
 * used by the fetch is not passed.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePeopleScreen;

import dagger.components.ScreenComponent;

public class PanelServiceQualifiedTab extends PanelServicePeopleScreen {

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getServiceQualifiedPersons(mService.getId(), mPanelId, pageSize, pageNumber, new RequestHandler<PeopleResult>() {
            @Override
            public void onSuccess(PeopleResult result) {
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
        panelBo.cancelGetServiceQualifiedPersons(mService.getId());
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        // Passes this subclass to the component, so the component uses the injection made for this
        // class and not the one for the parent screen.
        screenComponent.inject( PanelServiceQualifiedTab.this);
    }
}
