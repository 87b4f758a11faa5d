/*
 * Shows one service instance as a row with a selection box, the service name, a numbered delivery
 * label and a local date-time. bind runs the superclass bind first. It then drives both the
 * checkbox and the whole row from the instance's selectable and selected flags.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.DateTimeUtils;
import com.quanenix.servicestore.modules.service.bean.ServiceInstance;

/**
 * View holder for service instance cards.
 *
 */
public class ServiceInstanceViewHolder extends ResViewHolder<ServiceInstance> {

    @BindView(R.id.cb_selected)
    protected CheckBox mSelected;

    @BindView(R.id.tv_service_name)
    protected TextView mServiceName;

    @BindView(R.id.tv_instance_name)
    protected TextView mInstanceName;
    
    @BindView(R.id.tv_instance_date)
    protected TextView mInstanceDate;
    
    public ServiceInstanceViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder,
            ServiceInstance> listScreenAdapter) {
        super(v, listScreenAdapter);
    }

    @Override
    public void bind(ServiceInstance serviceInstance, int position) {
        super.bind(serviceInstance, position);
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows that can and cannot be
        // selected stay aligned. Disabling itemView as well sets the whole row's enabled state
        // from the same flag.
        mSelected.setVisibility(serviceInstance.isSelectable() ? View.VISIBLE : View.INVISIBLE);
        itemView.setEnabled(serviceInstance.isSelectable());
        // The checked state is written on every bind, so a reused row never keeps the previous
        // instance's tick.
        mSelected.setChecked(serviceInstance.isSelected());
        mServiceName.setText(serviceInstance.getName());
        // Instance number 1 hides the delivery label. Any other number, for example 3, shows it.
        if(serviceInstance.getInstanceNo() == 1) {
            mInstanceName.setVisibility(View.GONE);
        } else {
            mInstanceName.setVisibility(View.VISIBLE);
        }
        
        // The label text is set whatever its visibility, with the instance number as the format
        // argument of the delivery string.
        mInstanceName.setText(itemView.getContext().getString(R.string.str_service_delivery, serviceInstance.getInstanceNo()));
        // The stored instance date is converted to local time first, and then formatted with both
        // date and time.
        mInstanceDate.setText(DateTimeUtils.formatDateTime(itemView.getContext(), DateTimeUtils.convertDateToLocal(serviceInstance.getInstanceDate())));
        
    }
}
