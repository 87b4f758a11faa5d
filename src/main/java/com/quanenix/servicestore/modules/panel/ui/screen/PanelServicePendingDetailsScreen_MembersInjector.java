/*
 * Fills the two injected fields of PanelServicePendingDetailsScreen from providers. injectMembers
 * sets both fields in one call, and the static helpers each set a single field.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelServicePendingDetailsScreen_MembersInjector implements MembersInjector<PanelServicePendingDetailsScreen> {
  private final Provider<Transaction> mTransactionProvider;

  private final Provider<PanelBo> panelBoProvider;

  public PanelServicePendingDetailsScreen_MembersInjector(Provider<Transaction> mTransactionProvider, Provider<PanelBo> panelBoProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // later, at the first get().
    assert mTransactionProvider != null;
    this.mTransactionProvider = mTransactionProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
  }

  public static MembersInjector<PanelServicePendingDetailsScreen> create(Provider<Transaction> mTransactionProvider, Provider<PanelBo> panelBoProvider) {  
      return new PanelServicePendingDetailsScreen_MembersInjector(mTransactionProvider, panelBoProvider);
  }

  @Override
  public void injectMembers(PanelServicePendingDetailsScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so injecting twice may store different objects unless a
    // provider returns a single instance.
    instance.mTransaction = mTransactionProvider.get();
    instance.panelBo = panelBoProvider.get();
  }

  public static void injectMTransaction(PanelServicePendingDetailsScreen instance, Provider<Transaction> mTransactionProvider) {  
    instance.mTransaction = mTransactionProvider.get();
  }

  public static void injectPanelBo(PanelServicePendingDetailsScreen instance, Provider<PanelBo> panelBoProvider) {  
    instance.panelBo = panelBoProvider.get();
  }
}
