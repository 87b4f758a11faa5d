/*
 * Exposes the OnSelectSingleChoiceDynamicCascading listener from
 * ScreenModule.provideSingleChoiceDynamicCascadingListener() as a Factory, with null refused.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.message.utils.OnSelectSingleChoiceDynamicCascading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideSingleChoiceDynamicCascadingListenerFactory
    implements Factory<OnSelectSingleChoiceDynamicCascading> {
  private final ScreenModule module;

  /**
   * Only the module is stored; the listener is not obtained until get() is called, and then it
   * comes from the module each time.
   */
  public ScreenModule_ProvideSingleChoiceDynamicCascadingListenerFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OnSelectSingleChoiceDynamicCascading get() {
    return Preconditions.checkNotNull(
        module.provideSingleChoiceDynamicCascadingListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnSelectSingleChoiceDynamicCascading> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceDynamicCascadingListenerFactory(module);
  }
}
