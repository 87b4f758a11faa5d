/*
 * Shows one security question with an answer field and writes the user's typing straight back into
 * the bound Question. The question objects therefore hold the answers that QuestionsScreen later
 * checks and submits, while bind only loads a question into the row.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseViewHolder;
import com.quanenix.servicestore.core.ui.FloatingLabelLayout;
import com.quanenix.servicestore.modules.loading.bean.Question;

public class QuestionViewHolder extends BaseViewHolder {

  Question mDataField;
  @BindView(R.id.fll_answer)
  FloatingLabelLayout mAnswer;
  @BindView(R.id.tv_question)
  TextView mQuestion;
  /**
   * Set by bind so that the next text change, caused by bind itself filling in the field, is
   * neither written back nor validated; that callback resets it to false.
   */
  private boolean skip = false;

  public QuestionViewHolder(@NonNull View itemView) {
    super(itemView);
    mAnswer.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String error = null;
        if (skip) {
          skip = false;
        } else {
          String answer = s != null ? s.toString() : null;
          mDataField.setLocalAnswer(answer);
          Context context = itemView.getContext();
          // A null or empty answer shows the required error built from the answer label; any text
          // clears the error by passing null to setError.
          if (TextUtils.isEmpty(answer)) {
            error = context.getString(R.string.str_attribute_required,
                context.getString(R.string.str_answer));
          }
          mAnswer.setError(error);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  public void bind(Question question) {
    skip = true;

    mDataField = question;

    mQuestion.setText(question.getQuestion());

    mAnswer.setText(question.getLocalAnswer());

    Context context = itemView.getContext();
    // Validation is repeated here because the watcher skips it for the text set just above.
    mAnswer.setError(TextUtils.isEmpty(question.getLocalAnswer()) ?
        context.getString(R.string.str_attribute_required,
            context.getString(R.string.str_answer)
        ) : null);
  }
}
