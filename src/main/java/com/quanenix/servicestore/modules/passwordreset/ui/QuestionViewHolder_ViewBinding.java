/*
 * Binds a QuestionViewHolder's answer field and question text to views found by id in its row;
 * unbind clears both fields and the target, so a second call throws.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;

public class QuestionViewHolder_ViewBinding<T extends QuestionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of another type stops binding with an error
    // naming the field.
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.fll_answer, "field 'mAnswer'", FloatingLabelLayout.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAnswer = null;
    target.mQuestion = null;

    this.target = null;
  }
}
