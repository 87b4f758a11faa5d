/*
 * Attaches a file field's label layout and its browse and clear buttons to a
 * MessageProvideInfoFileViewHolderV4, and detaches them again. The constructor checks each view's
 * class before storing it. unbind nulls the three fields and then the target.
 */
package com.quanenix.servicestore.modules.message.ui.holder.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class MessageProvideInfoFileViewHolderV4_ViewBinding<T extends MessageProvideInfoFileViewHolderV4> implements Unbinder {
  protected T target;

  @UiThread
  public MessageProvideInfoFileViewHolderV4_ViewBinding(T target, View source) {
    this.target = target;

    target.floatingLabel = Utils.findRequiredViewAsType(source, R.id.fll_file, "field 'floatingLabel'", FloatingLabelLayout.class);
    target.mBrowse = Utils.findRequiredViewAsType(source, R.id.ib_browse, "field 'mBrowse'", ImageButton.class);
    target.mClear = Utils.findRequiredViewAsType(source, R.id.ib_clear, "field 'mClear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is already null after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.floatingLabel = null;
    target.mBrowse = null;
    target.mClear = null;

    this.target = null;
  }
}
