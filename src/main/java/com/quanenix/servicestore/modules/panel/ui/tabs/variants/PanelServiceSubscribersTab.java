/*
 * Fills a people list with the subscribers of the current service in the current panel, one page
 * at a time, through panelBo. It differs from the qualified-persons tab only in the calls it makes
 * and in giving the adapter the service during onCreate. A successful page goes to setContent and
 * checkButtons, and an error calls undoDownloadContent.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs.variants;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelServicePeopleScreen;

import dagger.components.ScreenComponent;

public class PanelServiceSubscribersTab extends PanelServicePeopleScreen {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has done the base screen's setup, then hands mService to the
        // adapter from getAdapter.
        getAdapter().setService(mService);
    }

    @Override
    protected void downloadContent(int pageSize, int pageNumber) {
        panelBo.getServiceSubscribers(mService.getId(), mPanelId, pageSize, pageNumber, new RequestHandler<PeopleResult>() {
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
        // Cancels by service id only; the panel id used by the fetch is not passed.
        panelBo.cancelGetServiceSubscribers(mService.getId());
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject( PanelServiceSubscribersTab.this);
    }
}
