/*
 * Supplies the List<CascadingListItem> from ScreenModule.provideSingleChoiceCascadingItems()
 * through a Factory; create() binds one module, and each get() reads from it again.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.message.utils.CascadingListItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvideSingleChoiceCascadingItemsFactory
    implements Factory<List<CascadingListItem>> {
  private final ScreenModule module;

  public ScreenModule_ProvideSingleChoiceCascadingItemsFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<CascadingListItem> get() {
    // Only the list reference is checked: an empty list passes, and null elements inside a
    // non-null list are not inspected.
    return Preconditions.checkNotNull(
        module.provideSingleChoiceCascadingItems(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<CascadingListItem>> create(ScreenModule module) {
    return new ScreenModule_ProvideSingleChoiceCascadingItemsFactory(module);
  }
}
