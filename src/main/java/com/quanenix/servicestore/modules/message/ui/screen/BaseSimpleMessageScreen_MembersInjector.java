/*
 * Assigns the injected Message to BaseSimpleMessageScreen.mMessageDetails from a Provider, calling
 * get() once per injectMembers call. The static injectMMessageDetails repeats the assignment for
 * an explicit instance and provider, without the null guard.
 */
package com.quanenix.servicestore.modules.message.ui.screen;

import com.quanenix.servicestore.modules.message.bean.Message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSimpleMessageScreen_MembersInjector implements MembersInjector<BaseSimpleMessageScreen> {
  private final Provider<Message> mMessageDetailsProvider;

  public BaseSimpleMessageScreen_MembersInjector(Provider<Message> mMessageDetailsProvider) {  
    // The provider is checked only when Java assertions are enabled.
    assert mMessageDetailsProvider != null;
    this.mMessageDetailsProvider = mMessageDetailsProvider;
  }

  public static MembersInjector<BaseSimpleMessageScreen> create(Provider<Message> mMessageDetailsProvider) {  
      return new BaseSimpleMessageScreen_MembersInjector(mMessageDetailsProvider);
  }

  @Override
  public void injectMembers(BaseSimpleMessageScreen instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageDetails = mMessageDetailsProvider.get();
  }

  public static void injectMMessageDetails(BaseSimpleMessageScreen instance, Provider<Message> mMessageDetailsProvider) {
    instance.mMessageDetails = mMessageDetailsProvider.get();
  }
}
