/*
 * Panel tab that lists a panel's services page by page and lets the user choose services to
 * continue with. Pages come from the panel business object, and a failed page rolls back the
 * pending download. Search filters and search text are read per panel from the shared data
 * manager. The positive button either hands the selection to the helper directly or opens the
 * people selection screen. Tapping a row fetches full details and opens the service detail screen.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.android.volley.VolleyError;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.filter.utils.SearchFilter;
import com.quanenix.servicestore.modules.panel.ui.adapter.variants.PanelServicesAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.variants.PanelServiceViewHolder;
import com.quanenix.servicestore.modules.panel.utils.PanelHelper;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServicesResult;

import dagger.components.ScreenComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PanelServicesTab extends PanelTab<PanelServicesAdapter, PanelServiceViewHolder, Service> {

  @Inject
  protected PanelHelper mPanelHelper;

  @Override
  public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    super.onInitView(view, savedInstanceState);

    mPositive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        List<Service> items = getAdapter().getContentList();

        // Does nothing when no items are loaded; a loaded list with nothing selected also ends
        // with no action below.
        if (items == null || items.size() == 0) {
          return;
        }

        ArrayList<Service> selectedServices = new ArrayList<>();
        ArrayList<String> skippingServicesIds = new ArrayList<>();

        // One pass collects the selected services and, among them, the ids flagged to skip people
        // selection.
        for (Service item : items) {
          if (item.isSelected()) {
            selectedServices.add(item);

            if (item.isSkipPeopleSelectionInPanels()) {
              skippingServicesIds.add(item.getId());
            }
          }
        }

        if (selectedServices.size() != 0) {
          // Equal sizes mean every selected service skips people selection. Two selected services
          // that both skip give 2 == 2, so the helper is called with an empty string list and the
          // skipping ids. Two selected with one skipping open the next screen instead.
          if (skippingServicesIds.size() == selectedServices.size()) {
            mPanelHelper.requestServices(getChildFragmentManager(), false,  mPanelId, false, Collections.<String>emptyList(), skippingServicesIds, null);
          } else {
            // Cleared only on the navigation paths, here and in onItemClick; the direct helper
            // request leaves it unchanged.
            destroyOnClose = false;

            Bundle args = new Bundle();
            args.putString("SCREEN_ARG_PANEL_ID", mPanelId);
            // Passes the full selected Service objects, not just their ids, under the same key
            // that getSelectedArg returns.
            args.putBoolean("SCREEN_ARG_PANEL_REQUEST_RETURN", true);
            args.putSerializable("SCREEN_ARG_SERVICES", selectedServices);

            String url = getNextScreenUrl();
            Globals.requestScreen(url, args);
          }
        }
      }
    });
  }

  @Override
  protected void downloadContent(int pageSize, int pageNumber) {

    // pageSize and pageNumber are passed through unchanged; on success the result goes to
    // setContent, which also refreshes the empty label.
    panelBo.getServices(mPanelId, pageSize, pageNumber, new RequestHandler<ServicesResult>() {
      @Override
      public void onSuccess(ServicesResult response) {
        setContent(response);
      }

      @Override
      public void onError(VolleyError error) {
        // On failure the pending page request is undone instead of applying any content.
        undoDownloadContent();
      }
    });
  }

  @Override
  public void inject(ScreenComponent component) {
    component.inject(this);
  }

  @Override
  protected void cancelDownloadContent() {
    // Cancellation is keyed only by panel id, not by page.
    panelBo.cancelGetServices(mPanelId);
  }

  @Override
  protected void onItemClick(final Service service, final int position) {

    // The detail screen receives the freshly fetched service rather than the row object; position
    // is not used.
    panelBo.getServiceDetails(service.getId(), new RequestHandler<Service>() {
      @Override
      public void onSuccess(Service serviceDetails) {

        destroyOnClose = false;

        Bundle args = new Bundle();
        args.putSerializable("SCREEN_ARG_PANEL_SERVICE_DETAILS", serviceDetails);
        // The panel id is stored with putSerializable here but with putString in the
        // positive-button path; both store the same String value.
        args.putSerializable("SCREEN_ARG_PANEL_ID", mPanelId);
        Globals.requestScreen("navigation.com.quanenix.servicestore.panel.service.details", args);
      }
    });
  }

  @Override
  protected List<SearchFilter> getSearchCategories() {
    return DataManager.getInstance().getPanelServiceSearchCategories(mPanelId);
  }

  @Override
  protected String getSearchText() {
    return DataManager.getInstance().getPanelServiceSearchText(mPanelId);
  }

  @Override
  protected String getNextScreenUrl() {
    // The positive button passes this value to Globals.requestScreen as the next screen's url.
    return "URL_PANEL_SELECT_PEOPLE";
  }

  @Override
  protected String getSelectedArg() {
    return "SCREEN_ARG_SERVICES";
  }

  @Override
  protected Observable<Service> getAdapterObservable() {
    return getAdapter().getObservable();
  }
}
