/*
 * Renders one PanelInstance row on top of the shared selectable panel row. The base bind runs
 * first; this class then sets the checkbox visibility, the row's enabled state, a local formatted
 * date and a delivery label. The icon comes from the current item through getIcon, and
 * setDefaultIcon lets the caller choose the placeholder image after construction.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.support.annotation.NonNull;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.modules.panel.bean.PanelInstance;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelSelectableViewHolder;

import rx.subjects.PublishSubject;

public class PanelInstanceViewHolder extends PanelSelectableViewHolder<PanelInstance>
{
    public PanelInstanceViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, PanelInstance> listScreenAdapter)
    {
        super(v, listScreenAdapter);
        // The date view is made visible once, here in the constructor, because bind never hides
        // it.
        mInstanceDate.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isValid(Object t)
    {
        return t != null && t instanceof PanelInstance;
    }

    @Override
    protected String getIcon()
    {
        return currentItem.getIcon();
    }

    @Override
    public PublishSubject<PanelInstance> getPublishSubject()
    {
        return null;
    }

    @Override
    public void bind(PanelInstance item, int position)
    {
        super.bind(item, position);
        // For a non-selectable instance the checkbox becomes INVISIBLE, so it keeps its space, and
        // the whole row view is disabled.
        mSelected.setVisibility(item.isSelectable() ? View.VISIBLE : View.INVISIBLE);
        itemView.setEnabled(item.isSelectable());
        // Delivery number 1 hides the label with INVISIBLE, which still reserves its space; any
        // other number shows it. The text is set below in both cases, so a recycled row always
        // holds the current item's number.
        if(item.getDelivery() == 1) {
            mInstanceName.setVisibility(View.INVISIBLE);
        } else {
            mInstanceName.setVisibility(View.VISIBLE);
        }
        mInstanceDate.setText(DateTimeUtils.formatDateTime(itemView.getContext(),
                DateTimeUtils.convertDateToLocal(item.getDate())));
        mInstanceName.setText(itemView.getContext().getString(R.string.str_service_delivery, item.getDelivery()));
    }

    public void setDefaultIcon(int defaultIcon)
    {
        mIcon.setDefaultImageResId(defaultIcon);
    }
}
