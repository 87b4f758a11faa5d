/*
 * Exposes the Serializable from ScreenModule.provideSerializable() as a Factory, with null results
 * rejected.
 */
package dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.Serializable;

public final class ScreenModule_ProvideSerializableFactory implements Factory<Serializable> {
  private final ScreenModule module;

  public ScreenModule_ProvideSerializableFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Serializable get() {
    // The value is typed only as Serializable, so a consumer must cast it to the concrete type it
    // expects; this factory checks nothing beyond non-null.
    return Preconditions.checkNotNull(
        module.provideSerializable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializable> create(ScreenModule module) {
    return new ScreenModule_ProvideSerializableFactory(module);
  }
}
