/*
 * Supplies the List<DynamicCascadingListItem> from
 * ScreenModule.provideSingleChoiceDynamicCascadingItems() through a Factory; the module is bound
 * once by create() or the constructor and consulted on every get().
 */
package dagger.modules;

import com.quanenix.servicestore.modules.message.utils.DynamicCascadingListItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvideSingleChoiceDynamicCascadingItemsFactory
    implements Factory<List<DynamicCascadingListItem>> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceDynamicCascadingItemsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<DynamicCascadingListItem> get() {
    // An empty list is accepted; only a null list reference turns into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideSingleChoiceDynamicCascadingItems(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<DynamicCascadingListItem>> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceDynamicCascadingItemsFactory(module);
  }
}
