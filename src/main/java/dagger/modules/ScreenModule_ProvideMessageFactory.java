/*
 * Provides the Message object from ScreenModule.provideMessage() as a Factory, with create()
 * building it around a single module.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.message.bean.Message;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideMessageFactory implements Factory<Message> {
  private final ScreenModule module;

  public ScreenModule_ProvideMessageFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Message get() {
    // The module method runs on each call, and a null return is turned into a NullPointerException
    // before it can reach an injection site.
    return Preconditions.checkNotNull(
        module.provideMessage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Message> create(ScreenModule module) {
    return new ScreenModule_ProvideMessageFactory(module);
  }
}
