/*
 * Service card holder that adds instance counts and a state-driven primary action to the base
 * card. The constructor installs a single click listener that reads the action container's tag.
 * bind uses the service's list state to choose the action label and its branding colour, whether
 * the container is enabled, and which ServiceActionContainer, if any, is stored as the tag. A
 * click therefore requests a service action only when the last bind left a ServiceActionContainer
 * in the tag.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.modules.service.bean.Behavior;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.utils.ServiceActionContainer;

public class ServiceViewHolder extends BaseServiceViewHolder {

    @BindView(R.id.itv_pending_icon)
    protected TextView mPendingIcon;

    @BindView(R.id.tv_pending_instances)
    protected TextView mPendingInstances;

    @BindView(R.id.ll_pending_instances)
    protected View mPendingInstancesContainer;

    @BindView(R.id.tv_delivered_instances)
    protected TextView mUsedInstances;

    public ServiceViewHolder(View v, BaseListScreenAdapter<ServiceViewHolder, Service> adapter) {
        super(v, adapter);
        // The listener is created once per holder and holds no service of its own. It depends
        // entirely on the tag written by the latest bind.
        mActionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // A null tag, left when the state offers no action, makes the click do nothing.
                if (tag != null && tag instanceof ServiceActionContainer) {
                    Globals.requestServiceAction((ServiceActionContainer) tag);
                }
            }
        });
    }

    @Override
    public void bind(Service service, int position) {
        super.bind(service, position);
        // Services that allow instances show the pending and delivered counts. Others hide them
        // with INVISIBLE, so the card keeps its layout.
        if (service.getAllowInstances()) {
            mPendingInstancesContainer.setVisibility(View.VISIBLE);
            mUsedInstances.setVisibility(View.VISIBLE);
            mPendingIcon.setText("\uf252");
            // The pending count is shown as a bare number, for example 2 becomes "2".
            mPendingInstances.setText(String.valueOf(service.getPendingCount()));
            // Delivered count and maximum are joined with a slash, for example 3 delivered of 5
            // allowed shows "3/5".
            mUsedInstances.setText(service.getDeliveredCount() + "/" + service.getMaxInstances());

        } else {
            mUsedInstances.setVisibility(View.INVISIBLE);
            mPendingInstancesContainer.setVisibility(View.INVISIBLE);
        }
        // The tag and enabled state are reset on each bind, so a state without an action never
        // keeps the action of a service bound earlier.
        mActionContainer.setTag(null);
        mActionContainer.setEnabled(true);
        switch (service.getListStateRes()) {
            case R.string.key_service_state_available:
                // Only this request action carries the adapter position. The open action below is
                // built without it.
                mActionContainer.setTag(new ServiceActionContainer(service,
                        "action.com.quanenix.servicestore.service.request", position));
                // The label depends on the request behavior resource: install and request each map
                // to their own display string.
                if (service.getRequestBehaviorRes() == R.string.key_service_request_behavior_install) {
                    mPrimaryAction.setText(R.string.str_service_request_behavior_install);
                } else if (service.getRequestBehaviorRes() == R.string.key_service_request_behavior_request) {
                    mPrimaryAction.setText(R.string.str_service_request_behavior_request);
                }
                mPrimaryAction.setTextColor(BrandingBo.getInstance().getScreenBranding().getColorAccept());
                break;

            // Pending services show a highlighted label with the container disabled, and with the
            // tag left null from the reset.
            case R.string.key_service_state_pending:
                mPrimaryAction.setText(R.string.str_service_pending);
                mPrimaryAction.setTextColor(BrandingBo.getInstance().getScreenBranding().getItemColorHighLight());
                mActionContainer.setEnabled(false);
                break;

            case R.string.key_service_state_delivered:
                // A delivered service offers an action only if it has an open behavior whose type
                // resource is str_service_open.
                Behavior openBehavior = service.getOpenBehavior();
                if (openBehavior != null) {
                    int type = openBehavior.getTypeRes();
                    switch (type) {
                        case R.string.str_service_open:
                            // The type resource doubles as the label, since it is the open string
                            // itself.
                            mPrimaryAction.setText(type);
                            mPrimaryAction.setTextColor(BrandingBo.getInstance().getScreenBranding().getColorAccept());
                            mActionContainer.setTag(new ServiceActionContainer(service,
                                    "action.com.quanenix.servicestore.service.open"));
                            // Returning here skips the disabled fallback below, so the container
                            // stays enabled with the open action in its tag.
                            return;
                    }
                }
                // With no matching open behavior, the delivered card shows the available label in
                // the primary dark colour, and the container is disabled.
                mActionContainer.setEnabled(false);

                mPrimaryAction.setText(R.string.str_service_available);
                mPrimaryAction.setTextColor(BrandingBo.getInstance().getScreenBranding().getTextColorPrimaryDark());
                break;

            // Cancelling services show the returning label, highlighted, and cannot be clicked.
            case R.string.key_service_state_cancelling:
                mPrimaryAction.setText(R.string.str_service_returning);
                mPrimaryAction.setTextColor(BrandingBo.getInstance().getScreenBranding().getItemColorHighLight());
                mActionContainer.setEnabled(false);
                break;
        }

    }
}
