/*
 * Shows one Person with a picture, name, checkbox and a fixed select label, and exposes a click
 * stream that toggles selection. bind stores the person as the tag of the action container. Each
 * click reads that tag back, flips the person's selected flag, syncs the checkbox, and then emits
 * the person to whoever subscribes through getObservable. The stream does nothing until it is
 * subscribed.
 */
package com.quanenix.servicestore.modules.panel.ui.holder.variants;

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
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.panel.bean.Person;

import rx.Observable;
import rx.RxItem;
import rx.subjects.PublishSubject;

public class PanelPeopleViewHolder extends ResViewHolder<Person> implements RxItem<Person>
{
    @BindView(R.id.cb_selected)
    public CheckBox mSelected;

    @BindView(R.id.tv_person_name)
    public TextView mPersonName;

    @BindView(R.id.ll_action_container)
    public View mActionContainer;

    @BindView(R.id.niv_person_icon)
    public NetworkImageView mImage;

    @BindView(R.id.tv_action_primary)
    public TextView mPrimaryAction;

    /**
     * Built once per holder in the constructor and reused across binds, because the current person
     * comes from the view tag rather than from a captured variable.
     */
    private Observable<Person> mObservable;

    public PanelPeopleViewHolder(@NonNull View v, BaseListScreenAdapter<? extends ResViewHolder, Person> listScreenAdapter)
    {
        super(v, listScreenAdapter);
        // Because the tag is looked up at click time, a recycled holder always toggles the person
        // it was bound to last. The filter drops clicks that arrive before any bind has set a
        // Person tag.
        mObservable = RxView.clicks(mActionContainer)
                .map(t -> mActionContainer.getTag())
                .filter(t -> t != null && t instanceof Person)
                .map(t -> (Person) t)
                .doOnNext(t ->
                {
                    // The model is changed first and the checkbox only mirrors it, so the
                    // selection survives rebinding, since bind sets the checkbox from
                    // person.isSelected().
                    t.setSelected(!t.isSelected());
                    mSelected.setChecked(t.isSelected());
                });

        mImage.setDefaultImageResId(R.drawable.user_thumbnail);
    }

    @Override
    public void bind(Person person, int position)
    {
        RequestManager.getInstance().loadImage(person.getPersonPictureId(), mImage);
        mPersonName.setText(person.getName());
        // The click stream reads this tag, so it must be set on every bind or clicks would act on
        // the previously bound person.
        mActionContainer.setTag(person);
        mSelected.setChecked(person.isSelected());
        mPrimaryAction.setText(R.string.str_select);
    }

    @Override
    public Observable<Person> getObservable()
    {
        return mObservable;
    }

    @Override
    public PublishSubject<Person> getPublishSubject()
    {
        return null;
    }
}
