/*
 * Passes the List<Person> from ScreenModule.providePanelPeople() through a Factory without a null
 * check.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import com.quanenix.servicestore.modules.panel.bean.Person;

import dagger.internal.Factory;

import java.util.List;

public final class ScreenModule_ProvidePanelPeopleFactory implements Factory<List<Person>> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelPeopleFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  @Nullable
  public List<Person> get() {
    return module.providePanelPeople();
  }

  public static Factory<List<Person>> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelPeopleFactory(module);
  }
}
