/*
 * Holder for an item that is only an image. The item view must itself be a NetworkImageView, and
 * each bound String is passed to the shared RequestManager as the image to load into it.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.data.RequestManager;

/**
 * View Holder to load image task
 *
 */
public class ServiceImageViewHolder extends ResViewHolder<String> {

    public final NetworkImageView mNetworkImageView;

    public ServiceImageViewHolder(View v, BaseListScreenAdapter adapter) {
        super(v, adapter);
        // The cast throws ClassCastException if the item view is of any other type. The default
        // image is set once here, because bind only changes the requested image.
        mNetworkImageView = (NetworkImageView) v;
        mNetworkImageView.setDefaultImageResId(R.drawable.service_thumbnail);
    }

    @Override
    public void bind(String data, int position) {
        RequestManager.getInstance().loadImage(data, mNetworkImageView);

    }
}
