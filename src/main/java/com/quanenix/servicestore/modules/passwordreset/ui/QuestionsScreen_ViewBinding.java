/*
 * Binds QuestionsScreen's three buttons, title and question container to views found by id in the
 * source view; unbind sets each of them back to null along with the target.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class QuestionsScreen_ViewBinding<T extends QuestionsScreen> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionsScreen_ViewBinding(T target, View source) {
    this.target = target;

    target.mNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mNegative'", TextView.class);
    target.mPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mPositive'", TextView.class);
    target.mNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mNeutral'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // mContainer is the LinearLayout that onInitView fills with question rows, so this id must
    // resolve to a LinearLayout or binding fails.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNegative = null;
    target.mPositive = null;
    target.mNeutral = null;
    target.mTitle = null;
    target.mContainer = null;

    this.target = null;
  }
}
