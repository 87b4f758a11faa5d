/*
 * Extends the shared service row with a selection checkbox and a click stream that toggles
 * selection. bind lets the base class fill the row, then tags the action container with the
 * service, syncs the checkbox and sets the primary action text to the select label. Clicks on the
 * container read that tag, flip the service's selected flag, update the checkbox and emit the
 * service to subscribers of getObservable.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.service.bean.Service;
import com.quanenix.servicestore.modules.service.ui.holder.BaseServiceViewHolder;
import com.quanenix.servicestore.modules.service.ui.holder.ServiceViewHolder;

import rx.Observable;
import rx.RxItem;
import rx.subjects.PublishSubject;

public class PanelServiceViewHolder extends BaseServiceViewHolder implements RxItem<Service>
{
    @BindView(R.id.cb_selected)
    public CheckBox mSelected;

    private final Observable<Service> mObservable;

    public PanelServiceViewHolder(View v, BaseListScreenAdapter<ServiceViewHolder,Service> adapter)
    {
        super(v, adapter);
        // The stream is built once. Because it reads the tag at click time, it always acts on the
        // service bound last, and clicks made before any bind are filtered out.
        mObservable = RxView.clicks(mActionContainer)
                .map(t -> mActionContainer.getTag())
                .filter(t -> t != null && t instanceof Service)
                .map(t -> (Service) t)
                .doOnNext(t ->
                {
                    t.setSelected(!t.isSelected());
                    mSelected.setChecked(t.isSelected());
                });
    }

    @Override
    public void bind(Service service, int position)
    {
        super.bind(service, position);
        mActionContainer.setTag(service);
        mSelected.setChecked(service.isSelected());
        // Set after super.bind, so the select label replaces any text the base class put in this
        // view.
        mPrimaryAction.setText(R.string.str_select);
    }

    @Override
    public Observable<Service> getObservable()
    {
        return mObservable;
    }

    @Override
    public PublishSubject<Service> getPublishSubject()
    {
        return null;
    }
}
