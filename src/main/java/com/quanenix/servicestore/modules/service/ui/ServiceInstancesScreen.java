/*
 * Lists the delivered instances of one service and lets the user select some of them and cancel
 * them. On creation it takes the delivered list from the service's first instance group, clears
 * every selection and counts the selectable items. That count decides whether a check-all action
 * is shown: through the options menu on phones, or the screen's own toolbar on tablets. Taps
 * toggle one item and check-all toggles all of them; both keep the remove button enabled only
 * while something is selected. Remove asks the helper to cancel, then goes back and posts a change
 * action.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.ui.DividerItemDecoration;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;
import com.quanenix.servicestore.modules.service.bean.ServiceInstances;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceInstanceViewHolder;
import com.quanenix.servicestore.modules.service.utils.ServiceHelper;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ServiceInstancesScreen extends BaseListScreen<ServiceInstancesAdapter, ServiceInstanceViewHolder, ServiceInstance>
    implements InjectedScreen {
  @Named("SCREEN_ARG_SERVICE")
  @Inject
  protected Service mServiceDetails;

  @Inject
  protected ServiceHelper mServiceHelper;

  /**
   * This list is set as the adapter's content in setContent(), so toggling flags on its items
   * changes what the adapter shows.
   */
  private List<ServiceInstance> mServiceInstances;
  private boolean mAllSelected = false;
  /**
   * Holds the number of selected items. updateButton() recounts it and check-all sets it directly.
   * Check-all compares it with mSelectableCount to decide whether to select or clear.
   */
  private int mSelected = 0;
  private int mSelectableCount = 0;

  @BindView(R.id.btn_negative)
  protected Button mRemove;

  @BindView(R.id.tb_title)
  protected Toolbar mToolbar;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSelectableCount = 0;

    // Expects the instance list to be non-empty with a ServiceInstances as its first element;
    // otherwise this line throws. The delivered list itself may be null, which leaves the
    // selectable count at 0.
    mServiceInstances = ((ServiceInstances) mServiceDetails.getInstances().get(0)).getDelivered();

    if (null != mServiceInstances) {
      for (ServiceInstance instance : mServiceInstances) {
        instance.setSelected(false);
        if (instance.isSelectable()) {
          mSelectableCount++;
        }
      }
    }

    setHasOptionsMenu(true);
  }

  @Override
  protected void setContent() {
    getAdapter().setContentList(mServiceInstances);
    getAdapter().notifyDataSetChanged();
  }

  @Override
  protected int getViewResource() {
    return R.layout.screen_service_instances;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // Phones get check-all from the options menu, and tablets get it from the toolbar in
    // onInitView. The conditions mirror each other, so at most one place shows it, and neither
    // does when nothing is selectable.
    if (!Globals.isTablet() && mSelectableCount > 0) {
      menuInflater.inflate(R.menu.menu_service_instances, menu);
      BrandingBo.getInstance().applyMenuItemStyle(menu, R.id.action_check_all);
    }
  }

  @Override
  protected void onItemClick(ServiceInstance serviceInstance, int listItemIndex) {
    // Taps on non-selectable rows are ignored. Example: tapping an unselected selectable row sets
    // its flag and refreshes only that row. updateButton() then counts 1 and enables remove.
    if (serviceInstance.isSelectable()) {
      serviceInstance.setSelected(!serviceInstance.isSelected());
      getAdapter().notifyContentItemChanged(listItemIndex);
      updateButton();
    }
  }

  @Override
  public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    super.onInitView(view, savedInstanceState);

    mRemove.setText(R.string.str_service_remove);
    mRemove.setEnabled(false);

    RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity());
    getRecyclerView().addItemDecoration(dividerItemDecoration);

    setContent();

    mRemove.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Globals.showLoading();
          // The whole content list is passed, not only the selected items. The lambda runs
          // returnToDetails() when the helper calls back.
          mServiceHelper.cancelServiceInstances(mServiceDetails, getAdapter().getContentList(), () -> returnToDetails());
        }
      });

    if (Globals.isTablet() && mSelectableCount != 0) {
      mToolbar.inflateMenu(R.menu.menu_service_instances);
      Menu menu = mToolbar.getMenu();

      MenuItem checkAll = menu.findItem(R.id.action_check_all);
      if (null != checkAll) {
        BrandingBo bo = BrandingBo.getInstance();
        bo.applyMenuItemStyle(menu, R.id.action_check_all);
      }

      // A title of 0 means there is no string resource, so the toolbar keeps its current title.
      int menuTitle = navigationItem.getTitle();

      if (0 != menuTitle) {
        mToolbar.setTitle(menuTitle);
      }

      mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
          return handleMenuClick(menuItem);
        }
      });
    } else {
      // The toolbar is hidden on phones, and on tablets when nothing is selectable.
      mToolbar.setVisibility(View.GONE);
    }

  }

  private void returnToDetails() {
    Globals.setSyncNextCall();
    Globals.goBack();
    Globals.setSyncNextCall();

    Bundle bundle = new Bundle();
    // The change action carries the same service object plus a true flag, and it is posted only
    // after navigating back.
    bundle.putSerializable("ARG_SERIALIZABLE", mServiceDetails);
    bundle.putBoolean("ARG_BOOLEAN", true);

    Globals.requestAction("action.com.quanenix.servicestore.service.change", bundle);
  }

  @Override
  public void inject(ScreenComponent component) {
    component.inject(this);
  }

  private void updateButton() {
    // The count is rebuilt from scratch on each call, so it stays correct after check-all. Remove
    // is enabled as soon as a selected item is found, and disabled only when none is.
    mSelected = 0;
    List<ServiceInstance> list = getAdapter().getContentList();
    if (null != list) {
      for (ServiceInstance instance : list) {
        if (instance.isSelected()) {
          mRemove.setEnabled(true);
          mSelected++;
        }
      }
    }

    if (mSelected == 0) {
      mRemove.setEnabled(false);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result;

    switch (item.getItemId()) {
      // The home (up) button navigates back. Any other id goes to the handler shared with the
      // tablet toolbar, which returns false for ids it does not handle.
      case android.R.id.home:
        Globals.goBack();
        result = true;
        break;
      default:
        result = handleMenuClick(item);
        break;
    }

    return result;
  }

  private boolean handleMenuClick(MenuItem item) {
    boolean result = true;

    switch (item.getItemId()) {
      case R.id.action_check_all:
        List<ServiceInstance> list = getAdapter().getContentList();

        if (null != list) {
          // If every selectable item is already selected, for example by individual taps,
          // check-all clears them all. Otherwise it selects them all. Example: 3 selectable with
          // 1 tapped, mAllSelected false, gives true and mSelected = 3. A second tap gives 3 == 3,
          // so everything clears and mSelected = 0.
          if (mSelected == mSelectableCount) {
            mAllSelected = false;
          } else {
            mAllSelected = true;
          }

          mSelected = mAllSelected ? mSelectableCount : 0;

          for (ServiceInstance instance : list) {
            if (instance.isSelectable()) {
              instance.setSelected(mAllSelected);
            }
          }

          mRemove.setEnabled(mAllSelected);
          getAdapter().notifyDataSetChanged();
        }
        break;
      default:
        result = false;
        break;
    }

    return result;
  }
}
