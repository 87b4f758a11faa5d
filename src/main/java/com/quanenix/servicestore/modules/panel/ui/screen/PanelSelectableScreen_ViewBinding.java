/*
 * Binds the four views of PanelSelectableScreen's layout into its fields after the base list
 * bindings. Unbinding clears them again so the screen does not keep references to released views.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class PanelSelectableScreen_ViewBinding<T extends PanelSelectableScreen> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public PanelSelectableScreen_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup finds the id in source and casts it to the given type; the quoted text names the
    // field for the error report if the view is missing.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", Button.class);
    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", Button.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", Button.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be cleared after the base binding runs.
    T target = this.target;

    super.unbind();

    target.mEmptyView = null;
    target.mPositive = null;
    target.mNegative = null;
    target.mNeutral = null;
  }
}
