/*
 * Shows one panel person's details: a header with their picture and name, and four tabs (about,
 * available, delivered, pending) that get the person through their argument bundles, with the
 * panel id added to all but the about tab. The injected person and panel id must be set by inject
 * before addTabs and onBind read them. When the pager lands on the available or delivered tab, the
 * single primary button is relabelled, restyled and given a click action. That action reads the
 * current tab's selection, hands it to the panel helper to request or remove services, and then
 * refreshes lists. The available and delivered tabs get this screen as their check listener, and
 * onDataSelected enables or disables the button.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.branding.utils.ResColor;
import com.quanenix.servicestore.core.ui.TabsAdapter;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.ui.screen.TabBaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.navigation.bean.NavigationItem;
import com.quanenix.servicestore.modules.panel.bean.PanelInstancesContainer;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.panel.ui.tabs.PanelPeopleAboutTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleAvailableTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeopleDeliveredTab;
import com.quanenix.servicestore.modules.panel.ui.tabs.variants.PanelPeoplePendingTab;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Putting this screen into bundles with putSerializable only compiles because it is Serializable
 * through its supertypes.
 */
public class MobilePanelPeopleDetailsScreen extends TabBaseScreen implements InjectedScreen, OnDataSelectedListener {

    @BindView(R.id.niv_person_icon) protected NetworkImageView mPersonIcon;
    @BindView(R.id.tv_person_name) protected TextView mPersonName;
    @BindView(R.id.btn_action_primary) protected Button mBtnPrimary;

    @Inject protected PanelBo mPanelBo;
    @Inject protected PanelHelper mPanelHelper;

    /**
     * The same key is reused in every tab bundle, so each tab receives this same person object.
     */
    @Inject
    @Named("SCREEN_ARG_PANEL_PERSON_DETAILS")
    protected Person mPerson;

    @Inject
    @Named("SCREEN_ARG_PANEL_ID")
    protected String mPanelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment gets no options callbacks, and the home item would never reach
        // onOptionsItemSelected.
        this.setHasOptionsMenu(true);
    }

    @Override
    @LayoutRes
    protected int getViewResource() {
        return R.layout.screen_panel_person_details;
    }

    /**
     * The order of the adds fixes the page indexes used by onPageSelected: 0 about, 1 available, 2
     * delivered, 3 pending. Reordering or inserting a tab shifts which page shows the request or
     * remove button.
     */
    @Override
    protected void addTabs(ArrayList<NavigationItem> items) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", this.mPerson);
        items.add(new NavigationItem(PanelPeopleAboutTab.class, R.string.str_about, bundle));

        Bundle servicesAvailableBundle = new Bundle();
        servicesAvailableBundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", this.mPerson);
        // The listener lets the tab enable or disable the primary button as its selection changes
        // through onDataSelected.
        servicesAvailableBundle.putSerializable("SCREEN_ARG_PANEL_CHECK_LISTENER", this);
        servicesAvailableBundle.putSerializable("SCREEN_ARG_PANEL_ID", this.mPanelId);
        items.add(new NavigationItem(PanelPeopleAvailableTab.class, R.string.str_available, servicesAvailableBundle));

        Bundle servicesDeliveredBundle = new Bundle();
        servicesDeliveredBundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", this.mPerson);
        servicesDeliveredBundle.putSerializable("SCREEN_ARG_PANEL_CHECK_LISTENER", this);
        servicesDeliveredBundle.putSerializable("SCREEN_ARG_PANEL_ID", this.mPanelId);
        items.add(new NavigationItem(PanelPeopleDeliveredTab.class, R.string.str_delivered, servicesDeliveredBundle));

        // The pending tab gets no check listener, and the about tab gets neither a listener nor
        // the panel id.
        Bundle pendingBundle = new Bundle();
        pendingBundle.putSerializable("SCREEN_ARG_PANEL_PERSON_DETAILS", this.mPerson);
        pendingBundle.putSerializable("SCREEN_ARG_PANEL_ID", this.mPanelId);
        items.add(new NavigationItem(PanelPeoplePendingTab.class, R.string.str_pending, pendingBundle));
    }

    @Override
    public void inject(ScreenComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                Globals.goBack();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The header is filled here explicitly once the base view is set up.
        this.onBind();

        // With four pages, a limit of 3 keeps every tab alive from any position, so a tab is not
        // rebuilt when the user swipes away and back.
        this.getViewPager().setOffscreenPageLimit(3);
    }

    @Override
    public void onBind() {
        super.onBind();

        // The default image must be set before the load so the placeholder shows while the picture
        // loads or when it cannot be loaded.
        this.mPersonIcon.setDefaultImageResId(R.drawable.user_thumbnail);

        RequestManager.getInstance().loadImage(this.mPerson.getPersonPictureId(), this.mPersonIcon);
        this.mPersonName.setText(this.mPerson.getName());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        BrandingBo brandingBo = BrandingBo.getInstance();

        // Positions follow the tab order from addTabs: 1 is available (request), 2 is delivered
        // (remove), and 0 (about) and 3 (pending) hide the button.
        switch (position) {
            case 1:
                this.mBtnPrimary.setText(R.string.str_panel_request);
                this.mBtnPrimary.setVisibility(View.VISIBLE);
                brandingBo.applyButtonStyle(mBtnPrimary, getScreenStyle(), ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.ACCEPT));

                // A new listener is set on every page change, and the selection is read only when
                // clicked, so it always acts on the tab shown at that moment.
                this.mBtnPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Requests the services currently selected in the tab for just this
                        // person, as a one-element id list, then refreshes the lists when done.
                        mPanelHelper.requestServices(getChildFragmentManager(), false, mPanelId, true,
                                Collections.singletonList(mPerson.getId()), getSelectedIds(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Globals.refreshLists(MobilePanelPeopleDetailsScreen.this);
                                    }
                                });
                    }
                });
                break;
            case 2:
                this.mBtnPrimary.setText(R.string.str_panel_remove);
                this.mBtnPrimary.setVisibility(View.VISIBLE);
                brandingBo.applyButtonStyle(mBtnPrimary, getScreenStyle(), ResColor.get(ResColor.FONT_LIGHT),
                        ResColor.get(ResColor.DECLINE));

                this.mBtnPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Service objects and the person are combined into an instances
                        // container, and the removal is then sent with the matching person and
                        // service ids.
                        List<Service> services = getSelectedItems();
                        List<Person> people = Collections.singletonList(mPerson);

                        PanelInstancesContainer panelInstancesContainer = mPanelHelper.getInstancesForServicesScreen(people, services);

                        mPanelHelper.removeServices(MobilePanelPeopleDetailsScreen.this, panelInstancesContainer, mPanelId,
                                Collections.singletonList(mPerson.getId()), getSelectedIds(), R.drawable.service_thumbnail,
                                R.drawable.user_thumbnail, false, () -> Globals.refreshLists(MobilePanelPeopleDetailsScreen.this));
                    }
                });
                break;
            default:
                // INVISIBLE keeps the button's layout space, and clearing the listener stops a tap
                // on the about or pending tab from firing the last tab's action.
                this.mBtnPrimary.setVisibility(View.INVISIBLE);
                this.mBtnPrimary.setOnClickListener(null);
        }
    }

    /**
     * Nothing is cleared per page on this screen.
     */
    @Override
    protected void clearPage(BaseListScreen fragment) {}

    /**
     * Asks the adapter for the fragment at the current page. Only a PanelPeopleServicesScreen has
     * a selection; otherwise, or with no adapter, it returns an empty list that callers must not
     * add to.
     */
    private List<String> getSelectedIds() {
        List<String> ids = Collections.emptyList();

        TabsAdapter tabsAdapter = this.getTabsAdapter();

        if (tabsAdapter != null) {
            Fragment baseFragment = tabsAdapter.getRegisteredFragment(this.getViewPager(), this.getCurrentPageIndex());

            if (baseFragment != null && baseFragment instanceof PanelPeopleServicesScreen) {
                PanelPeopleServicesScreen peopleServicesScreen = (PanelPeopleServicesScreen) baseFragment;

                ids = peopleServicesScreen.getSelectedIds();
            }
        }

        return ids;
    }

    /**
     * Uses the same lookup as getSelectedIds, but returns the Service objects. Both are read back
     * to back in the remove click, so they describe the same page.
     */
    private List<Service> getSelectedItems() {
        List<Service> services = Collections.emptyList();

        TabsAdapter tabsAdapter = this.getTabsAdapter();

        if (tabsAdapter != null) {
            Fragment baseFragment = tabsAdapter.getRegisteredFragment(this.getViewPager(), this.getCurrentPageIndex());

            if (baseFragment != null && baseFragment instanceof PanelPeopleServicesScreen) {
                PanelPeopleServicesScreen peopleServicesScreen = (PanelPeopleServicesScreen) baseFragment;

                services = peopleServicesScreen.getSelectedItems();
            }
        }

        return services;
    }

    /**
     * Called by the tabs that received this screen as their listener; false greys the button out
     * until something is selected again.
     */
    @Override
    public void onDataSelected(boolean selected) {
        this.mBtnPrimary.setEnabled(selected);
    }
}
