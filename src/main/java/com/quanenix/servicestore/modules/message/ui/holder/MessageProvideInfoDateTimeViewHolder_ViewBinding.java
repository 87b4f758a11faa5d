/*
 * Butter Knife view binding for the date-time holder: the constructor looks up the five views by
 * id in the item view and assigns them to the holder's fields. unbind clears those fields and the
 * stored target. It may be called only once.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MessageProvideInfoDateTimeViewHolder_ViewBinding<T extends MessageProvideInfoDateTimeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoDateTimeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks the id or holds another view type, so a
    // layout change shows up at bind time, not as a null later.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'mClear'", ImageButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDate = null;
    target.mTime = null;
    target.mLabel = null;
    target.mError = null;
    target.mClear = null;

    this.target = null;
  }
}
