/*
 * Renders one Person on the shared selectable panel row in the context of a single service, which
 * is set through setService. bind searches the person's service instances for one whose service id
 * matches the current service, ignoring case. When that service allows instances, it shows
 * delivered-of-maximum for the match; in every other case the counter is hidden.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.support.annotation.NonNull;
import android.view.View;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.panel.bean.Person;
import com.quanenix.servicestore.modules.panel.ui.holder.PanelSelectableViewHolder;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.bean.ServiceInstances;

import java.util.List;

import rx.subjects.PublishSubject;

public class PanelServicePeopleViewHolder extends PanelSelectableViewHolder<Person>
{
    /**
     * Null until setService is called. While it is null, bind never shows the counter.
     */
    private Service mService;

    public PanelServicePeopleViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, Person> listScreenAdapter)
    {
        super(v, listScreenAdapter);
        mIcon.setDefaultImageResId(R.drawable.user_thumbnail);
    }

    @Override
    protected boolean isValid(Object t)
    {
        return t != null && t instanceof Person;
    }

    @Override
    protected String getIcon()
    {
        return currentItem.getPersonPictureId();
    }

    @Override
    public PublishSubject<Person> getPublishSubject()
    {
        return null;
    }

    @Override
    public void bind(Person item, int position)
    {
        super.bind(item, position);
        // Tracks whether the loop showed the counter, so that the hide step after it runs on every
        // other path, including a null instance list.
        boolean hasInstances = false;
        if(mService != null) {
            List<ServiceInstances> instances = item.getInstances();
            if(instances != null) {
                for(ServiceInstances serviceInstances : instances) {
                    // Only the first matching entry is used, because of the break. For example, an
                    // entry with 3 delivered items for a service whose maximum is 4 shows "3/4".
                    if(serviceInstances.getServiceId().equalsIgnoreCase(mService.getId()) && mService.getAllowInstances()) {
                        mInstances.setVisibility(View.VISIBLE);
                        mInstanceName.setText(serviceInstances.getDelivered().size() + "/" + mService.getMaxInstances());
                        hasInstances = true;
                        break;
                    }
                }
            }
        }
        if(!hasInstances) {
            mInstances.setVisibility(View.INVISIBLE);
        }
    }

    public void setService(Service service)
    {
        mService = service;
    }
}
