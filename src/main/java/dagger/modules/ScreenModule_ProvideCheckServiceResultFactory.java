/*
 * Supplies the CheckServiceResult screen argument through a Factory, passing each get call to the
 * held ScreenModule.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.service.bean.CheckServiceResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideCheckServiceResultFactory implements Factory<CheckServiceResult>{
  private final ScreenModule module;

  public ScreenModule_ProvideCheckServiceResultFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckServiceResult get() {  
    // provideCheckServiceResult returns null when the Fragment has no arguments or the key is
    // absent, and checkNotNull then throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.provideCheckServiceResult(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckServiceResult> create(ScreenModule module) {  
    return new ScreenModule_ProvideCheckServiceResultFactory(module);
  }
}
