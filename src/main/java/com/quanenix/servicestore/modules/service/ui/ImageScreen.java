/*
 * One gallery page: loads the image at the injected URL into a zoomable view and resets its zoom
 * whenever the page's visibility hint changes.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.data.RequestManager;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class ImageScreen extends BaseScreen implements InjectedScreen {
    /**
     * Image URL, filled under the SCREEN_ARG_IMAGE name that ImageGalleryScreen's adapter uses for
     * each page's bundle.
     */
    @Inject
    @Named("SCREEN_ARG_IMAGE")
    String mImage;

    @BindView(R.id.niv_image)
    TouchImageView networkImageView;

    @Override
    protected int getViewResource() {
        return R.layout.screen_image;
    }

    @Override
    public void inject(ScreenComponent screenComponent) {
        screenComponent.inject(this);
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // The placeholder is set before loading starts so it is already in place when the request
        // begins.
        networkImageView.setDefaultImageResId(R.drawable.service_thumbnail);

        RequestManager.getInstance().loadImage(mImage, networkImageView);
        networkImageView.resetZoom();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The pager changes this hint as pages are swiped, which can happen before the view is
        // bound, so the field may still be null; otherwise the zoom is reset so a revisited page
        // starts unzoomed.
        if (networkImageView != null) {
            networkImageView.resetZoom();
        }
    }
}
