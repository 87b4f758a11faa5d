/*
 * Base for a selectable tab that lists people, built on PanelSelectableTab with a people adapter
 * and view holder. A click fetches that person's full details through panelBo and, on success,
 * opens the person details screen with the fetched person and this screen's panel id as arguments.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;

import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelServicePeopleAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelServicePeopleViewHolder;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelSelectableTab;
import com.quanenix.servicestore.modules.service.bean.Service;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;

public abstract class PanelServicePeopleScreen extends PanelSelectableTab<PanelServicePeopleAdapter,
        PanelServicePeopleViewHolder, Person> {

    @Inject
    @Named("SCREEN_ARG_PANEL_SERVICE_DETAILS")
    protected Service mService;

    @Inject
    protected PanelBo panelBo;

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected Observable<Person> getAdapterObservable() {
        // The tab's item stream comes straight from the adapter's observable.
        return getAdapter().getObservable();
    }

    @Override
    protected void onItemClick(Person person, int position) {
        // Nothing opens until the details request succeeds; the onSuccess parameter shadows the
        // clicked person, so the bundle carries the fetched object, not the list item.
        panelBo.getPersonDetails(person.getId(), new RequestHandler<Person>() {
            @Override
            public void onSuccess(Person person) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", person);
                // Forwards the panel id this screen received as its own argument.
                bundle.putString("SCREEN_ARG_PANEL_ID", mPanelId);

                Globals.requestScreen("URL_PANEL_PERSON_DETAILS", bundle);
            }
        });
    }
}
