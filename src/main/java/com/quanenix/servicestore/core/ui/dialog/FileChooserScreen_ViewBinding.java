/*
 * Binds FileChooserScreen's title text and three buttons to views in its layout after the base
 * list bindings, and clears them again in unbind.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class FileChooserScreen_ViewBinding<T extends FileChooserScreen> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public FileChooserScreen_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields below are cleared on that same
    // object afterwards.
    T target = this.target;

    super.unbind();

    target.mTitle = null;
    target.mPositive = null;
    target.mNegative = null;
    target.mNeutral = null;
  }
}
