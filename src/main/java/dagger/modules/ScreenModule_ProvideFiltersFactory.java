/*
 * Supplies the List<Filter> screen argument through a Factory; create and the constructor both
 * bind a single ScreenModule that each get reuses.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.service.bean.Filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScreenModule_ProvideFiltersFactory implements Factory<List<Filter>>{
  private final ScreenModule module;

  public ScreenModule_ProvideFiltersFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public List<Filter> get() {  
    // The cast checks only that the value is a List, not its elements; an absent key returns null,
    // which checkNotNull turns into NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFilters(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<Filter>> create(ScreenModule module) {  
    return new ScreenModule_ProvideFiltersFactory(module);
  }
}
