/*
 * Sets a PanelPeoplePendingDetailsScreen's transaction and PanelBo fields from two providers that
 * are held from construction onward. injectMembers rejects a null screen and then sets both fields
 * in one pass. The static setters each fill a single field for callers that inject one field at a
 * time.
 */
package com.quanenix.servicestore.modules.panel.ui.screen;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;
import com.quanenix.servicestore.modules.transaction.bean.Transaction;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeoplePendingDetailsScreen_MembersInjector implements MembersInjector<PanelPeoplePendingDetailsScreen> {
  private final Provider<Transaction> mTransactionProvider;

  private final Provider<PanelBo> panelBoProvider;

  public PanelPeoplePendingDetailsScreen_MembersInjector(Provider<Transaction> mTransactionProvider, Provider<PanelBo> panelBoProvider) {  
    // These checks take effect only when assertions are enabled at run time.
    assert mTransactionProvider != null;
    this.mTransactionProvider = mTransactionProvider;
    assert panelBoProvider != null;
    this.panelBoProvider = panelBoProvider;
  }

  public static MembersInjector<PanelPeoplePendingDetailsScreen> create(Provider<Transaction> mTransactionProvider, Provider<PanelBo> panelBoProvider) {  
      return new PanelPeoplePendingDetailsScreen_MembersInjector(mTransactionProvider, panelBoProvider);
  }

  @Override
  public void injectMembers(PanelPeoplePendingDetailsScreen instance) {  
    // Fails with a clear message instead of a bare field-write error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTransaction = mTransactionProvider.get();
    instance.panelBo = panelBoProvider.get();
  }

  /**
   * Each call invokes get() again, so a provider that builds new objects yields a new value every
   * time.
   */
  public static void injectMTransaction(PanelPeoplePendingDetailsScreen instance, Provider<Transaction> mTransactionProvider) {  
    instance.mTransaction = mTransactionProvider.get();
  }

  public static void injectPanelBo(PanelPeoplePendingDetailsScreen instance, Provider<PanelBo> panelBoProvider) {  
    instance.panelBo = panelBoProvider.get();
  }
}
