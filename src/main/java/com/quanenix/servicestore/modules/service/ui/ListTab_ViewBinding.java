/*
 * Extends the base list binding with ListTab's empty-state and result-count TextViews, found by id
 * when constructed and released on unbind.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.screen.BaseListScreen_ViewBinding;

public class ListTab_ViewBinding<T extends ListTab> extends BaseListScreen_ViewBinding<T> {
  @UiThread
  public ListTab_ViewBinding(T target, View source) {
    super(target, source);

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmptyView'", TextView.class);
    target.mResultCount = Utils.findRequiredViewAsType(source, R.id.tv_result_count, "field 'mResultCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Holds the target in a local before super.unbind() runs, then nulls this class's two fields
    // through that local.
    T target = this.target;

    super.unbind();

    target.mEmptyView = null;
    target.mResultCount = null;
  }
}
