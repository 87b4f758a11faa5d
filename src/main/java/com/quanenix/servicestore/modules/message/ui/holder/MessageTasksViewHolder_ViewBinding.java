/*
 * Attaches the four views of a task row to a MessageTasksViewHolder and detaches them again. The
 * constructor finds each view by id under the source view and stores it in the holder's field.
 * unbind sets all four fields and the kept target to null.
 */
package com.quanenix.servicestore.modules.message.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class MessageTasksViewHolder_ViewBinding<T extends MessageTasksViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageTasksViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCompleted = Utils.findRequiredViewAsType(source, R.id.cb_completed, "field 'mCompleted'", CheckBox.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'mStatus'", TextView.class);
    target.mSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'mSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCompleted = null;
    target.mName = null;
    target.mStatus = null;
    target.mSeparator = null;

    this.target = null;
  }
}
