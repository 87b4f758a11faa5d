/*
 * Provides the PasswordResetQuestions from ScreenModule.provideResetQuestions() through a Factory;
 * the module is stored once and asked again on every get().
 */
package dagger.modules;

import com.quanenix.servicestore.modules.loading.bean.PasswordResetQuestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideResetQuestionsFactory implements Factory<PasswordResetQuestions> {
  private final ScreenModule module;

  public ScreenModule_ProvideResetQuestionsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordResetQuestions get() {
    // Preconditions.checkNotNull returns its argument unchanged when it is non-null, so callers
    // receive the module's own object.
    return Preconditions.checkNotNull(
        module.provideResetQuestions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PasswordResetQuestions> create(ScreenModule module) {
    return new ScreenModule_ProvideResetQuestionsFactory(module);
  }
}
