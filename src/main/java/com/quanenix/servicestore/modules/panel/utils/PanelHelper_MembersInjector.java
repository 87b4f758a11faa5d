/*
 * Fills the two injected fields of PanelHelper from providers. injectMembers sets both, while the
 * static helpers each set one field from a provider passed in. Every call fetches its value
 * through Provider.get, so whether instances share objects depends on the providers.
 */
package com.quanenix.servicestore.modules.panel.utils;

import android.support.v7.app.AppCompatActivity;

import com.quanenix.servicestore.modules.panel.bo.PanelBo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelHelper_MembersInjector implements MembersInjector<PanelHelper> {
  private final Provider<PanelBo> mPanelBoProvider;

  private final Provider<AppCompatActivity> mCompatActivityProvider;

  public PanelHelper_MembersInjector(
      Provider<PanelBo> mPanelBoProvider,
      Provider<AppCompatActivity> mCompatActivityProvider) {
    // These checks only run with assertions enabled, and otherwise a null provider only shows up
    // when injectMembers calls get.
    assert mPanelBoProvider != null;
    this.mPanelBoProvider = mPanelBoProvider;
    assert mCompatActivityProvider != null;
    this.mCompatActivityProvider = mCompatActivityProvider;
  }

  public static MembersInjector<PanelHelper> create(
      Provider<PanelBo> mPanelBoProvider,
      Provider<AppCompatActivity> mCompatActivityProvider) {
    return new PanelHelper_MembersInjector(mPanelBoProvider, mCompatActivityProvider);
  }

  @Override
  public void injectMembers(PanelHelper instance) {
    // A null target is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPanelBo = mPanelBoProvider.get();
    instance.mCompatActivity = mCompatActivityProvider.get();
  }

  public static void injectMPanelBo(PanelHelper instance, Provider<PanelBo> mPanelBoProvider) {
    instance.mPanelBo = mPanelBoProvider.get();
  }

  public static void injectMCompatActivity(
      PanelHelper instance, Provider<AppCompatActivity> mCompatActivityProvider) {
    instance.mCompatActivity = mCompatActivityProvider.get();
  }
}
