/*
 * Shows a paged list of services to pick for a fixed set of people that is injected into the
 * screen, not chosen here. Pages come from mPanelBo.getServices, keyed by panel id, the people ids
 * and the mRequest flag. Each successful page is stored with setContent and then checkButtons
 * runs. When asked for the chosen instances, the screen pairs every injected person with the
 * checked services through mPanelHelper.
 */
package com.quanenix.servicestore.modules.panel.ui.screen.variants;

import android.support.v7.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelPeopleServiceAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelPeopleServiceViewHolder;
import com.quanenix.servicestore.modules.panel.ui.screen.PanelSelectableScreen;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

import dagger.components.ScreenComponent;

import java.util.List;

import rx.Observable;

public class PanelSelectServicesScreen extends PanelSelectableScreen<PanelPeopleServiceAdapter, PanelPeopleServiceViewHolder, Service> {

    @Override
    protected int getEmptyMessage() {
        // mRequest picks the empty text: true gives "no services available", false gives "no
        // services delivered". The same flag is also passed to getServices.
        return mRequest ? R.string.str_panel_no_services_available : R.string.str_panel_no_services_delivered;
    }

    @Override
    protected void onItemClick(Service object, int position) {
        // A row tap is sent to the row's mSelected control, so toggling goes through the same path
        // as tapping that control. If the row is not laid out, findViewHolderForAdapterPosition
        // finds no holder, the instanceof check fails and nothing happens.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof PanelPeopleServiceViewHolder) {
            ((PanelPeopleServiceViewHolder) viewHolder).mSelected.performClick();
        }
    }

    // Protected

    @Override
    protected List<Person> getSelectedPeople() {
        // The people are an input to this screen, so the "selected" people are simply all injected
        // people.
        return mPeople;
    }

    @Override
    protected List<Service> getSelectedServices() {
        return getSelectedItems();
    }

    @Override
    protected List<? extends SelectableItem> getInitialList() {
        // The people list, not the downloaded services, is handed back as the initial list.
        return mPeople;
    }

    @Override
    protected List<String> getPeopleIds() {
        return mIds;
    }

    @Override
    protected List<String> getServiceIds() {
        // Service ids come from the items checked in the adapter, while the people ids come
        // unchanged from mIds.
        return getSelectedIds();
    }

    @Override
    protected Observable<Service> getAdapterObservable() {
        return getAdapter().getObservable();
    }

    @Override
    protected int getTitleIcon() {
        return R.drawable.user_thumbnail;
    }

    @Override
    protected int getListIcon() {
        return R.drawable.service_thumbnail;
    }

    @Override
    protected void downloadContent(int limit, int offset) {
        // The limit and offset set the page window. On success the page is stored before
        // checkButtons, so the buttons see the new content.
        mPanelBo.getServices(mRequest, panelId, mIds, limit, offset, new RequestHandler<ServicesResult>() {

            @Override
            public void onSuccess(ServicesResult object) {
                setContent(object);
                checkButtons();
            }

            @Override
            public void onError(VolleyError error) {
                // A failed page is rolled back through undoDownloadContent and leaves the stored
                // content as it was.
                undoDownloadContent();
            }

        });
    }

    @Override
    protected void cancelDownloadContent() {
        // The cancel is keyed only by panel id, matching the panelId passed to getServices.
        mPanelBo.cancelGetServices(panelId);
    }

    @Override
    protected PanelInstancesContainer getSelectedInstances(List<Person> people, List<Service> services) {
        // The helper builds the container from both lists, which are passed in from outside this
        // method.
        return mPanelHelper.getInstancesForServicesScreen(people, services);
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

}
