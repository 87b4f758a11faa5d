/*
 * Supplies the Person from ScreenModule.providePerson, calling the module each time get runs. If
 * the module returns null, it throws with the message shown.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.bean.Person;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePersonFactory implements Factory<Person> {
  private final ScreenModule module;

  public ScreenModule_ProvidePersonFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Person get() {
    return Preconditions.checkNotNull(
        module.providePerson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Person> create(ScreenModule module) {
    return new ScreenModule_ProvidePersonFactory(module);
  }
}
