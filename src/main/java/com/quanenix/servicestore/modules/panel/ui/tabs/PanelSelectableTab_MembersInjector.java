/*
 * Fills the selection-listener field of any PanelSelectableTab from a provider and keeps the tab's
 * three type parameters, so it works for every adapter, holder and item combination. injectMembers
 * is the path used through the MembersInjector interface. The static helper lets a subclass's
 * injector set the same field without building this object.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.SelectableItem;
import com.quanenix.servicestore.modules.panel.utils.OnDataSelectedListener;

import dagger.MembersInjector;

import java.io.Serializable;

import javax.inject.Provider;

import rx.RxComposite;

public final class PanelSelectableTab_MembersInjector<T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder<V>, V extends Serializable & SelectableItem>
    implements MembersInjector<PanelSelectableTab<T, U, V>> {
  private final Provider<OnDataSelectedListener> onDataSelectedListenerProvider;

  public PanelSelectableTab_MembersInjector(
      Provider<OnDataSelectedListener> onDataSelectedListenerProvider) {
    // The assert fires only when assertions are enabled; otherwise a null provider fails later, at
    // injectMembers.
    assert onDataSelectedListenerProvider != null;
    this.onDataSelectedListenerProvider = onDataSelectedListenerProvider;
  }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder<V>, V extends Serializable & SelectableItem> MembersInjector<PanelSelectableTab<T, U, V>> create(
      Provider<OnDataSelectedListener> onDataSelectedListenerProvider) {
    return new PanelSelectableTab_MembersInjector<T, U, V>(onDataSelectedListenerProvider);
  }

  @Override
  public void injectMembers(PanelSelectableTab<T, U, V> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection gets a new get() result; the tab calls this listener from setButtonsEnabled
    // in onInitView, so it must be set before then.
    instance.onDataSelectedListener = onDataSelectedListenerProvider.get();
  }

  public static <T extends BaseListScreenAdapter<U, V> & RxComposite, U extends ResViewHolder<V>, V extends Serializable & SelectableItem> void injectOnDataSelectedListener(
      PanelSelectableTab<T, U, V> instance,
      Provider<OnDataSelectedListener> onDataSelectedListenerProvider) {
    instance.onDataSelectedListener = onDataSelectedListenerProvider.get();
  }
}
