/*
 * Sets mPerson and userBo on the about tab from two providers, either both at once with
 * injectMembers or one at a time with the static methods.
 */
package com.quanenix.servicestore.modules.panel.ui.tabs;

import com.quanenix.servicestore.modules.loading.bo.UserBo;
import com.quanenix.servicestore.modules.panel.bean.Person;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanelPeopleAboutTab_MembersInjector implements MembersInjector<PanelPeopleAboutTab> {
  private final Provider<Person> mPersonProvider;
  private final Provider<UserBo> userBoProvider;
  /**
   * The asserts check for null providers only when assertions are enabled.
   */
  public PanelPeopleAboutTab_MembersInjector(Provider<Person> mPersonProvider, Provider<UserBo> userBoProvider) {  
    assert mPersonProvider != null;
    this.mPersonProvider = mPersonProvider;
    assert userBoProvider != null;
    this.userBoProvider = userBoProvider;
  }

  public static MembersInjector<PanelPeopleAboutTab> create(Provider<Person> mPersonProvider, Provider<UserBo> userBoProvider) {  
      return new PanelPeopleAboutTab_MembersInjector(mPersonProvider, userBoProvider);
  }

  @Override
  public void injectMembers(PanelPeopleAboutTab instance) {
    // A null tab fails at once with a message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // mPerson is set before userBo; both values are read freshly from their providers on each
    // call.
    instance.mPerson = mPersonProvider.get();
    instance.userBo = userBoProvider.get();
  }

  public static void injectMPerson(PanelPeopleAboutTab instance, Provider<Person> mPersonProvider) {
    instance.mPerson = mPersonProvider.get();
  }

  public static void injectUserBo(PanelPeopleAboutTab instance, Provider<UserBo> userBoProvider) {
    instance.userBo = userBoProvider.get();
  }
}
