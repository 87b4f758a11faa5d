/*
 * Base row holder for tickable items. bind draws the item and stores it as the row's view tag. A
 * tap on the checkbox reads that tag back as the item, flips its selected flag, resyncs the
 * checkbox and emits the item. PanelSelectableAdapter collects the emitted stream from every
 * holder.
 */
package com.quanenix.servicestore.modules.panel.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.data.RequestManager;

import rx.Observable;
import rx.RxItem;

public abstract class PanelSelectableViewHolder<T extends SelectableItem> extends ResViewHolder<T> implements RxItem<T> {

    @BindView(R.id.cb_selected)
    public CheckBox mSelected;
    @BindView(R.id.niv_icon)
    protected NetworkImageView mIcon;
    @BindView(R.id.tv_name)
    protected TextView mName;
    @BindView(R.id.ll_instance_info)
    protected View mInstances;
    @BindView(R.id.tv_instance_date)
    protected TextView mInstanceDate;
    @BindView(R.id.tv_instance_name)
    protected TextView mInstanceName;

    private Observable<T> mObservable;
    protected T currentItem;

    public PanelSelectableViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, T> listScreenAdapter) {
        super(v, listScreenAdapter);
        // The click listener is attached only when something subscribes. The tag is read at click
        // time, so the item toggled is the one bound most recently, even after the row is
        // recycled.
        mObservable = RxView.clicks(mSelected)
                .map(click -> itemView.getTag())
                .filter(objectItem -> isValid(objectItem))
                .map(objectItem -> (T) objectItem)
                .doOnNext(item -> {
                    item.setSelected(!item.isSelected());
                    mSelected.setChecked(item.isSelected());
                });
    }

    /**
     * Lets a subclass drop tags that are not its item type before the unchecked cast below.
     */
    protected abstract boolean isValid(Object objectItem);

    @Override
    public void bind(T item, int position) {
        currentItem = item;
        // The click stream reads this tag, so every bind has to refresh it.
        itemView.setTag(item);
        RequestManager.getInstance().loadImage(getIcon(), mIcon);
        mName.setText(item.getName());
        mSelected.setChecked(item.isSelected());
    }

    @Override
    public Observable<T> getObservable() {
        return mObservable;
    }

    /**
     * Supplies the image address that bind loads into mIcon.
     */
    protected abstract String getIcon();
}
