/*
 * Renders one Service row on the shared selectable panel row, using the service thumbnail as the
 * icon and a fixed service placeholder image. When the owner turns on showInstances through
 * setShowInstances, bind adds a delivered-of-maximum counter for services that allow instances. In
 * every other case the counter block is hidden.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.support.annotation.NonNull;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelSelectableViewHolder;
import com.quanenix.servicestore.modules.service.bean.Service;

import rx.subjects.PublishSubject;

public class PanelPeopleServiceViewHolder extends PanelSelectableViewHolder<Service>
{
    /**
     * False until setShowInstances is called. It is read on each bind, so it has to be set before
     * rows are bound to take effect.
     */
    private boolean showInstances;

    public PanelPeopleServiceViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, Service> listScreenAdapter)
    {
        super(v, listScreenAdapter);
        mIcon.setDefaultImageResId(R.drawable.service_thumbnail);
    }

    @Override
    protected boolean isValid(Object t)
    {
        return t != null && t instanceof Service;
    }

    @Override
    protected String getIcon()
    {
        return currentItem.getThumbnailId();
    }

    @Override
    public PublishSubject<Service> getPublishSubject()
    {
        return null;
    }

    @Override
    public void bind(Service item, int position)
    {
        super.bind(item, position);
        if(showInstances && item.getAllowInstances()) {
            mInstances.setVisibility(View.VISIBLE);
            // For example, 2 delivered of a maximum of 5 gives the text "2/5".
            mInstanceName.setText(item.getDeliveredCount() + "/" + item.getMaxInstances());
        } else {
            // Hiding in the else branch matters because holders are recycled: without it, a row
            // that showed a counter for an earlier service would keep showing it.
            mInstances.setVisibility(View.INVISIBLE);
        }
    }

    public void setShowInstances(boolean showInstances)
    {
        this.showInstances = showInstances;
    }
}
