/*
 * View holder for one person row in the delegation search list. It shows the person's name and
 * loads their picture over the network into a NetworkImageView. A thumbnail drawable is shown by
 * default until the picture arrives.
 */
package com.quanenix.servicestore.modules.settings.ui;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.toolbox.NetworkImageView;
import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.data.RequestManager;
import com.quanenix.servicestore.modules.panel.bean.Person;

public class PersonViewHolder extends ResViewHolder<Person> {

    @BindView(R.id.niv_icon)
    NetworkImageView mIcon;

    @BindView(R.id.tv_name)
    TextView mName;

    public PersonViewHolder(@NonNull View itemView,
                            BaseListScreenAdapter<? extends ResViewHolder, Person> adapter) {
        super(itemView, adapter);
        // Set once per holder, so recycled rows show the thumbnail until their new image arrives.
        mIcon.setDefaultImageResId(R.drawable.user_thumbnail);
    }

    @Override
    public void bind(Person item, int position) {
        super.bind(item, position);
        mName.setText(item.getName());

        // Loads the image by picture id through the shared RequestManager singleton straight into
        // the view.
        RequestManager.getInstance().loadImage(item.getPersonPictureId(), mIcon);
    }
}
