/*
 * Looks up the rating holder's name, date and rating views by id, and clears them on unbind. The
 * date field is read from the view whose id is tv_sent_content, so the layout must use that id for
 * the date.
 */
package com.quanenix.servicestore.modules.service.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class ServiceRatingViewHolder_ViewBinding<T extends ServiceRatingViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceRatingViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_sent_content, "field 'tvDate'", TextView.class);
        // All three lookups are required, so a missing id fails here rather than at bind time.
        target.rbServiceRating = Utils.findRequiredViewAsType(source, R.id.rb_service_rating, "field 'rbServiceRating'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the repeat is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvUserName = null;
        target.tvDate = null;
        target.rbServiceRating = null;

        this.target = null;
    }
}
