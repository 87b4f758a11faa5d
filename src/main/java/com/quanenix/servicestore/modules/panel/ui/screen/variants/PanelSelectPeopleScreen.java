/*
 * Lets the user pick people for services that are already chosen. It pages through people fetched
 * from the panel business object and plugs people-specific behaviour into the shared
 * selectable-screen flow. The base class calls downloadContent, the selection getters and the icon
 * and message hooks; this class answers with people as the selected items and the injected
 * services as the fixed side. getSelectedInstances turns the chosen people and services into the
 * same container type that PanelSelectInstancesScreen walks page by page.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.PeopleResult;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelServicePeopleAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelServicePeopleViewHolder;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelSelectableScreen;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.components.ScreenComponent;

import java.util.List;

import rx.Observable;

public class PanelSelectPeopleScreen extends PanelSelectableScreen<PanelServicePeopleAdapter, PanelServicePeopleViewHolder, Person> {

    @Override
    protected void downloadContent(int size, int page) {
        // mRequest, panelId and mIds come from the base class; size and page pick the slice to
        // fetch. On success the content is shown first and then the button state is refreshed.
        mPanelBo.getPeople(mRequest, panelId, mIds, size, page, new RequestHandler<PeopleResult>() {
            @Override
            public void onSuccess(PeopleResult response) {
                setContent(response);
                checkButtons();
            }

            @Override
            public void onError(VolleyError cause) {
                // A failed request adds no content and is handed to the base class through
                // undoDownloadContent.
                undoDownloadContent();
            }
        });
    }

    @Override
    protected void cancelDownloadContent() {
        mPanelBo.cancelGetPeople(panelId);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    protected void onItemClick(Person item, int pos) {
        // Toggles the row's selection view as if it were tapped; a row that is not laid out has no
        // holder and is left unchanged.
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(pos);
        if (holder instanceof PanelServicePeopleViewHolder) {
            (((PanelServicePeopleViewHolder) holder).mSelected).performClick();
        }
    }

    @Override
    protected Observable<Person> getAdapterObservable() {
        return getAdapter().getObservable();
    }

    @Override
    protected int getListIcon() {
        return R.drawable.user_thumbnail;
    }

    @Override
    protected int getTitleIcon() {
        return R.drawable.service_thumbnail;
    }

    @Override
    protected PanelInstancesContainer getSelectedInstances(List<Person> peopleList, List<Service> services) {
        return mPanelHelper.getInstancesForPeopleScreen(peopleList, services);
    }

    @Override
    protected List<Person> getSelectedPeople() {
        return getSelectedItems();
    }

    /**
     * Services are fixed on this screen: the whole injected list counts as selected and also
     * serves as the initial list.
     */
    @Override
    protected List<Service> getSelectedServices() {
        return mServices;
    }

    @Override
    protected List<? extends SelectableItem> getInitialList() {
        return mServices;
    }

    @Override
    protected List<String> getPeopleIds() {
        // People ids come from the user's selection, while service ids are the injected mIds
        // unchanged.
        return getSelectedIds();
    }

    @Override
    protected List<String> getServiceIds() {
        return mIds;
    }

    @Override
    protected int getEmptyMessage() {
        // mRequest picks the empty-list text: the qualified message when true, the subscribed one
        // when false.
        return mRequest ? R.string.str_panel_no_people_qualified : R.string.str_panel_no_people_subscribed;
    }
}
