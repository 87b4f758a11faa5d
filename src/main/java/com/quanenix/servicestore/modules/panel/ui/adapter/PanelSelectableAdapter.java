/*
 * Base adapter for lists whose rows can be ticked. Each content holder it creates has its
 * observable subscribed into one shared PublishSubject, so a caller listens to the adapter's
 * single observable to receive items toggled in any row. All of these subscriptions collect in one
 * CompositeSubscription, exposed through getCompositeSubscription, which is where they can be
 * released together. Rows default to the panel instance layout and the footer to the loading
 * layout.
 */
package com.quanenix.servicestore.modules.panel.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;

import rx.Observable;
import rx.RxComposite;
import rx.RxItem;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public abstract class PanelSelectableAdapter<U extends ResViewHolder & RxItem<V>, V> extends BaseListScreenAdapter<U, V> implements RxItem<V>, RxComposite {

    /**
     * Holds one subscription for each holder ever created, not one for each visible position.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    private PublishSubject<V> mPublishSubject = PublishSubject.create();
    private final Observable<V> mObservable;

    {
        // Callers get this view of the subject, so they can listen but cannot push items into it.
        mObservable = mPublishSubject.asObservable();
    }

    public PanelSelectableAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected int getContentViewResource() {
        return R.layout.li_panel_instance;
    }

    @Override
    protected int getFooterViewResource() {
        return R.layout.li_loading;
    }

    @Override
    public U onCreateContentItemViewHolder(ViewGroup parent, int contentViewType) {
        U u = super.onCreateContentItemViewHolder(parent, contentViewType);
        // Runs once per created holder, and holders are recycled, so the number of subscriptions
        // grows with the holders created rather than with the list length.
        Subscription subscription = ((RxItem<V>) u).getObservable().subscribe(mPublishSubject);
        compositeSubscription.add(subscription);
        return u;
    }

    @Override
    public final Observable<V> getObservable() {
        return mObservable;
    }

    @Override
    public final PublishSubject<V> getPublishSubject() {
        return mPublishSubject;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }
}
