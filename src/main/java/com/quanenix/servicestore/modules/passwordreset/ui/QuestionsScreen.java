/*
 * Presents the password-reset security questions, one inflated row per question, and submits the
 * answers typed into them. onInitView needs mQuestions and mPasswordResetBo filled by inject
 * beforehand. The rows write answers into the same Question objects, which submitAnswers checks
 * and sends. A non-empty server result is kept as the questions token in the shared reset
 * settings, and the flow then moves to the password or completion screen. Closing with no target
 * returns to the one-time step when that is enabled.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.BrandingBo;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.core.utils.listeners.OnCloseListener;
import com.quanenix.servicestore.data.DataManager;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.data.StringResult;
import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.loading.bean.Question;
import com.quanenix.servicestore.modules.loading.bean.ResetSettings;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class QuestionsScreen extends BaseScreen implements InjectedScreen, OnCloseListener {

  @BindView(R.id.btn_negative)
  protected TextView mNegative;
  @BindView(R.id.btn_positive)
  protected TextView mPositive;
  @BindView(R.id.btn_neutral)
  protected TextView mNeutral;
  @BindView(R.id.tv_title)
  TextView mTitle;
  @BindView(R.id.ll_questions)
  LinearLayout mContainer;

  /**
   * Supplied by injection under the named key; these same objects are passed to the rows, which
   * store the typed answers in them.
   */
  @Inject
  @Named("SCREEN_ARG_RESET_QUESTIONS")
  PasswordResetQuestions mQuestions;

  @Inject
  protected PasswordResetBo mPasswordResetBo;

  @Override
  public int getTitle() {
    return 0;
  }

  @Override
  protected int getViewResource() {
    return R.layout.screen_password_reset_questions;
  }

  @Override
  protected BrandingBo.ResStyle getScreenStyle() {
    return BrandingBo.ResStyle.RES;
  }

  @Override
  public void onInitView(View view, @Nullable Bundle savedInstanceState) {
    super.onInitView(view, savedInstanceState);

    mTitle.setText(R.string.str_answer_security_questions);

    mNeutral.setVisibility(View.GONE);

    mNegative.setText(R.string.str_cancel);
    mPositive.setText(R.string.str_next);

    mNegative.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Globals.goBackTo("navigation.com.quanenix.servicestore.reset.user");
      }
    });

    mPositive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitAnswers();
      }
    });

    QuestionViewHolder questionViewHolder;
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Inflating with mContainer as parent but without attaching gives each row the container's
    // layout parameters, and addView then attaches it. The holders are not kept, so each row lives
    // on only through its view and its text watcher.
    for (Question question : mQuestions) {
      questionViewHolder = new QuestionViewHolder(inflater.inflate(R.layout.li_question, mContainer, false));
      questionViewHolder.bind(question);
      mContainer.addView(questionViewHolder.itemView);
    }
  }

  private void submitAnswers() {
    Globals.showLoading();

    // Any question whose answer is null or empty stops submission with a single alert, before the
    // request is sent.
    for (Question question : mQuestions) {
      if (TextUtils.isEmpty(question.getLocalAnswer())) {
        Globals.showAlert(R.string.str_message_mandatory_fields);
        return;
      }
    }

    mPasswordResetBo.submitAnswers(mQuestions, new RequestHandler<StringResult>() {
      @Override
      public void onSuccess(StringResult result) {
        Globals.dismissDialog();
        // A null result or an empty string counts as rejected answers: an empty result, for
        // example, shows the invalid-answers alert and stays on this screen.
        if (result == null || TextUtils.isEmpty(result.getResult())) {
          Globals.showAlert(R.string.str_invalid_answers);
        } else {
          ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
          // keeping the token for later use
          resetSettings.setQuestionsToken(result.getResult());
          // isProvidePassword decides between the password screen and the completion screen.
          if (resetSettings.isProvidePassword()) {
            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.password");
          } else {
            Globals.requestScreen("navigation.com.quanenix.servicestore.reset.complete");
          }
        }
      }
    });
  }

  @Override
  public void inject(ScreenComponent component) {
    component.inject(this);
  }

  @Override
  public boolean onClose(String requestedScreen, Bundle argument) {
    // Only a close with no requested screen, while one-time reset is enabled, is redirected back
    // to the one-time start and reported with true; every other close returns false.
    if (requestedScreen == null) {
      ResetSettings resetSettings = DataManager.getInstance().getResetSettings();
      if (resetSettings.isOneTimeEnabled()) {
        Globals.goBackTo("navigation.com.quanenix.servicestore.reset.onetime.init");
        return true;
      }
    }
    return false;
  }
}
