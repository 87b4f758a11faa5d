/*
 * Fills a QuestionsScreen's business object and question list from the stored providers.
 * injectMembers sets both in that order and calls each provider on every injection, while the two
 * static methods each set one field from a given provider.
 */
package com.quanenix.servicestore.modules.passwordreset.ui;

import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;
import com.quanenix.servicestore.modules.passwordreset.bo.PasswordResetBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionsScreen_MembersInjector implements MembersInjector<QuestionsScreen> {
  private final Provider<PasswordResetBo> mPasswordResetBoProvider;

  private final Provider<PasswordResetQuestions> mQuestionsProvider;

  public QuestionsScreen_MembersInjector(
      Provider<PasswordResetBo> mPasswordResetBoProvider,
      Provider<PasswordResetQuestions> mQuestionsProvider) {
    // Null providers are caught here only when assertions are enabled.
    assert mPasswordResetBoProvider != null;
    this.mPasswordResetBoProvider = mPasswordResetBoProvider;
    assert mQuestionsProvider != null;
    this.mQuestionsProvider = mQuestionsProvider;
  }

  public static MembersInjector<QuestionsScreen> create(
      Provider<PasswordResetBo> mPasswordResetBoProvider,
      Provider<PasswordResetQuestions> mQuestionsProvider) {
    return new QuestionsScreen_MembersInjector(mPasswordResetBoProvider, mQuestionsProvider);
  }

  @Override
  public void injectMembers(QuestionsScreen instance) {
    // A null screen is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
    // mQuestions receives whatever the provider returns, so a screen gets a fresh list only if the
    // provider creates one per call.
    instance.mQuestions = mQuestionsProvider.get();
  }

  public static void injectMPasswordResetBo(
      QuestionsScreen instance, Provider<PasswordResetBo> mPasswordResetBoProvider) {
    instance.mPasswordResetBo = mPasswordResetBoProvider.get();
  }

  public static void injectMQuestions(
      QuestionsScreen instance, Provider<PasswordResetQuestions> mQuestionsProvider) {
    instance.mQuestions = mQuestionsProvider.get();
  }
}
