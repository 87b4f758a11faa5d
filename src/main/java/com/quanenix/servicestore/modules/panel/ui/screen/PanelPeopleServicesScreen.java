/*
 * Base for a tab that lists a person's services on a panel and opens a service's details when one
 * is tapped. A tap fetches the full service through PanelBo by its id. On success, the service and
 * the panel id go into a Bundle that is handed to Globals.requestScreen under a navigation key.
 * The tab's item stream comes straight from the adapter's observable.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;

import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelPeopleServiceAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelPeopleServiceViewHolder;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.InjectedScreen;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public abstract class PanelPeopleServicesScreen extends PanelSelectableTab<PanelPeopleServiceAdapter, PanelPeopleServiceViewHolder, Service>
        implements InjectedScreen {

    @Inject
    protected PanelBo panelBo;

    @Inject
    @Named("SCREEN_ARG_PANEL_PERSON_DETAILS")
    protected Person mPerson;

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    @Override
    protected void onItemClick(Service item, int position) {

        // Navigation happens only after the details arrive, and the opened screen receives the
        // fetched service, not the tapped list item.
        panelBo.getServiceDetails(item.getId(), new RequestHandler<Service>() {

            @Override
            public void onSuccess(Service service) {

                Bundle bundle = new Bundle();

                bundle.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", service);
                // The panel id is stored under the same name this screen's own mPanelId is
                // injected with, so the opened screen can receive it the same way.
                bundle.putSerializable("SCREEN_ARG_PANEL_ID", mPanelId);

                Globals.requestScreen("navigation.com.quanenix.servicestore.panel.service.details", bundle);
            }
        });
    }

    @Override
    protected Observable<Service> getAdapterObservable() {
        return getAdapter().getObservable();
    }

}
