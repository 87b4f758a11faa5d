/*
 * Supplies the PanelsRequestCheckResult from ScreenModule.providePanelCheckServicesResult()
 * through a Factory; create() binds the module, and get() calls it afresh on each request and
 * refuses null.
 */
package dagger.modules;

import com.quanenix.servicestore.modules.panel.bean.PanelsRequestCheckResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvidePanelCheckServicesResultFactory
    implements Factory<PanelsRequestCheckResult> {
  private final ScreenModule module;

  public ScreenModule_ProvidePanelCheckServicesResultFactory(ScreenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PanelsRequestCheckResult get() {
    // A null result surfaces as a NullPointerException with this message, which names the contract
    // rather than the module method.
    return Preconditions.checkNotNull(
        module.providePanelCheckServicesResult(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PanelsRequestCheckResult> create(ScreenModule module) {
    return new ScreenModule_ProvidePanelCheckServicesResultFactory(module);
  }
}
