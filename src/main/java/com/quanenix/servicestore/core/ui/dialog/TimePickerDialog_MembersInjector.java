/*
 * Dagger members injector that sets a TimePickerDialog's date and result receiver fields from two
 * stored providers. injectMembers reads both providers on each call; the static methods set one
 * field from a provider given at the call.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.support.v4.os.ResultReceiver;

import dagger.MembersInjector;

import java.util.Date;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class TimePickerDialog_MembersInjector implements MembersInjector<TimePickerDialog> {
  private final Provider<Date> mDateProvider;

  private final Provider<ResultReceiver> mResultReceiverProvider;

  public TimePickerDialog_MembersInjector(
      Provider<Date> mDateProvider, 
      Provider<ResultReceiver> mResultReceiverProvider) {  
    // These asserts only run with assertions enabled; otherwise a null provider is kept and fails
    // at the first get().
    assert mDateProvider != null;
    this.mDateProvider = mDateProvider;
    assert mResultReceiverProvider != null;
    this.mResultReceiverProvider = mResultReceiverProvider;
  }

  public static MembersInjector<TimePickerDialog> create(
      Provider<Date> mDateProvider, 
      Provider<ResultReceiver> mResultReceiverProvider) {  
      return new TimePickerDialog_MembersInjector(mDateProvider, mResultReceiverProvider);
  }

  @Override
  public void injectMembers(TimePickerDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The date provider may supply null, which the dialog treats as "start at midnight today".
    instance.mDate = mDateProvider.get();
    instance.mResultReceiver = mResultReceiverProvider.get();
  }

  /**
   * Does not null-check the instance, unlike injectMembers.
   */
  public static void injectMDate(TimePickerDialog instance, Provider<Date> mDateProvider) {
    instance.mDate = mDateProvider.get();
  }

  public static void injectMResultReceiver(TimePickerDialog instance, Provider<ResultReceiver> mResultReceiverProvider) {
    instance.mResultReceiver = mResultReceiverProvider.get();
  }
}
