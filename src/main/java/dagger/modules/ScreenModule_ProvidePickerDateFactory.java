/*
 * Supplies the Date from ScreenModule.providePickerDate() through a Factory, allowing null.
 */
package dagger.modules;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import java.util.Date;

public final class ScreenModule_ProvidePickerDateFactory implements Factory<Date> {
  private final ScreenModule module;

  public ScreenModule_ProvidePickerDateFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * get() returns the module's Date as is, and a null comes through unchecked, so injection sites
   * must accept a missing date.
   */
  @Override
  @Nullable
  public Date get() {
    return module.providePickerDate();
  }

  public static Factory<Date> create(ScreenModule module) {
    return new ScreenModule_ProvidePickerDateFactory(module);
  }
}
