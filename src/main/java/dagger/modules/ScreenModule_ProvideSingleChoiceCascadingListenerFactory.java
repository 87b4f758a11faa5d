/*
 * Exposes the OnSelectSingleChoiceCascading listener from
 * ScreenModule.provideSingleChoiceCascadingListener() as a Factory, refusing null.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceCascading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideSingleChoiceCascadingListenerFactory
    implements Factory<OnSelectSingleChoiceCascading> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceCascadingListenerFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnSelectSingleChoiceCascading get() {
    // This check makes a missing listener fail at lookup with a NullPointerException and a fixed
    // message, rather than later when the listener is first invoked.
    return Preconditions.checkNotNull(
        module.provideSingleChoiceCascadingListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnSelectSingleChoiceCascading> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceCascadingListenerFactory(module);
  }
}
