/*
 * Lists a panel's people page by page through panelBo.getPeople, keyed by panel id. A tap loads
 * the person's details and then asks for the details screen, passing the person and the panel id
 * in a Bundle. Search categories and search text are read per panel from DataManager. The next
 * screen URL and the argument key for the chosen people are fixed strings returned to PanelTab.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelPeopleAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelPeopleViewHolder;

import dagger.components.ScreenComponent;

import java.util.List;

import rx.Observable;

public class PanelPeopleTab extends PanelTab<PanelPeopleAdapter, PanelPeopleViewHolder, Person> {

    @Override
    protected void onItemClick(Person object, int position) {
        // Only onSuccess is overridden, so a failed details request opens no screen.
        panelBo.getPersonDetails(object.getId(), new RequestHandler<Person>() {
            @Override
            public void onSuccess(Person person) {
                // destroyOnClose is set to false before the details screen is requested.
                destroyOnClose = false;
                Bundle bundle = new Bundle();
                // The key matches the @Named qualifier on PanelPeopleAboutTab.mPerson; the full
                // Person is passed, so it must stay Serializable.
                bundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", person);
                bundle.putString("SCREEN_ARG_PANEL_ID", mPanelId);
                Globals.requestScreen("URL_PANEL_PERSON_DETAILS", bundle);
            }
        });
    }

    @Override
    protected List<SearchFilter> getSearchCategories() {
        return DataManager.getInstance().getPanelPeopleOrganizations(mPanelId);
    }

    @Override
    protected String getNextScreenUrl() {
        return "URL_PANEL_SELECT_SERVICES";
    }

    @Override
    protected String getSearchText() {
        return DataManager.getInstance().getPanelPeopleSearchText(mPanelId);
    }

    @Override
    protected String getSelectedArg() {
        return "SCREEN_ARG_PEOPLE";
    }

    @Override
    protected void downloadContent(int limit, int offset) {

        panelBo.getPeople(mPanelId, limit, offset, new RequestHandler<PeopleResult>() {
            @Override
            public void onSuccess(PeopleResult object) {
                // Unlike the services screen, no button check follows setContent here.
                setContent(object);
            }

            @Override
            public void onError(VolleyError error) {
                // A failed page is rolled back through undoDownloadContent.
                undoDownloadContent();
            }

        });

    }

    @Override
    protected void cancelDownloadContent() {
        // The cancel is keyed by panel id, the same id that getPeople uses.
        panelBo.cancelGetPeople(mPanelId);
    }

    @Override
    protected Observable<Person> getAdapterObservable() {
        return getAdapter().getObservable();
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }
}
