/*
 * Shows the images and description of one injected service. onInitView calls onBind, which fills a
 * horizontal image strip and an expandable description and hides either section when it has no
 * content. Both init methods reuse an existing layout manager and adapter, so onBind can run again
 * on the same views and only swap the data. Tapping an image opens a gallery screen at the tapped
 * position.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnItemClickListener;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.ui.ExpandableText;
import com.quanenix.servicestore.modules.service.ui.ServiceImagesAdapter;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class PanelServiceExtendedTab extends BaseScreen implements InjectedScreen {
  /**
   * Must be injected before onInitView, since both init methods dereference it on every bind.
   */
  @Inject
  @Named("SCREEN_ARG_PANEL_SERVICE_DETAILS")
  protected Service mService;
  @BindView(R.id.rv_images)
  protected RecyclerView mImages;
  @BindView(R.id.ll_section_images)
  protected View mSectionImages;
  @BindView(R.id.ll_section_description)
  protected View mSectionDescription;
  @BindView(R.id.em_description)
  protected ExpandableText mDescription;

  @Override
  protected int getViewResource() {
    return R.layout.screen_panel_service_details_extended;
  }

  @Override
  public void inject(ScreenComponent component) {
    component.inject(this);
  }

  @Override
  public int getTitle() {
    return 0;
  }

  @Override
  protected void onInitView(View view, Bundle bundle) {
    super.onInitView(view, bundle);
    onBind();
  }

  @Override
  public void onBind() {
    super.onBind();

    initImages();
    initDescription();
  }

  private void initImages() {
    ArrayList<String> images = mService.getImages();
    // A null image list is treated as empty, so the adapter and the visibility logic below need no
    // null checks.
    if (images == null) {
      images = new ArrayList<>();
    }

    RecyclerView.LayoutManager layoutManager = mImages.getLayoutManager();
    // Created only on the first bind; later binds keep the existing manager and its scroll state.
    if (layoutManager == null) {
      layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
      mImages.setLayoutManager(layoutManager);
    }
    ServiceImagesAdapter adapter = (ServiceImagesAdapter) mImages.getAdapter();
    // The click listener is attached only when the adapter is first created, so rebinding does not
    // add duplicate listeners.
    if (adapter == null) {
      adapter = new ServiceImagesAdapter(getActivity());
      mImages.setAdapter(adapter);
      adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
          Bundle args = new Bundle();
          // Passes the service's image list and the tapped index; position 2, for example, opens
          // the gallery on the third image.
          args.putSerializable("SCREEN_ARG_GALLERY_IMAGES", mService.getImages());
          args.putInt("SCREEN_ARG_GALLERY_START_POSITION", position);
          Globals.requestScreen("navigation.com.quanenix.servicestore.gallery", args);
        }
      });
    }
    adapter.setContentList(images);
    adapter.notifyDataSetChanged();

    // The images section is hidden for an empty list, but the adapter still receives that list, so
    // images from an earlier bind are cleared.
    if (images.isEmpty()) {
      mSectionImages.setVisibility(View.GONE);
    } else {
      mSectionImages.setVisibility(View.VISIBLE);
    }
  }

  private void initDescription() {
    String description = mService.getDescription();
    // TextUtils.isEmpty treats null and "" the same way; in both cases the section is hidden and
    // text from an earlier bind is cleared.
    if (TextUtils.isEmpty(description)) {
      mSectionDescription.setVisibility(View.GONE);
      mDescription.clear();
    } else {
      mSectionDescription.setVisibility(View.VISIBLE);
      mDescription.setText(description);
    }
  }
}
