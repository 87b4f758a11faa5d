/*
 * Fills a DatePickerDialog's injected fields from two providers. injectMembers sets both the date
 * and the result receiver in one call, while each static method sets one field.
 */
package com.quanenix.servicestore.core.ui.dialog;

import android.support.v4.os.ResultReceiver;

import dagger.MembersInjector;

import java.util.Date;

import javax.inject.Provider;

public final class DatePickerDialog_MembersInjector implements MembersInjector<DatePickerDialog> {
  private final Provider<Date> mDateProvider;
  private final Provider<ResultReceiver> mResultReceiverProvider;

  public DatePickerDialog_MembersInjector(
      Provider<Date> mDateProvider, Provider<ResultReceiver> mResultReceiverProvider) {
    // These are plain asserts, so the null checks on the providers run only when assertions are
    // enabled.
    assert mDateProvider != null;
    this.mDateProvider = mDateProvider;
    assert mResultReceiverProvider != null;
    this.mResultReceiverProvider = mResultReceiverProvider;
  }

  public static MembersInjector<DatePickerDialog> create(
      Provider<Date> mDateProvider, Provider<ResultReceiver> mResultReceiverProvider) {
    return new DatePickerDialog_MembersInjector(mDateProvider, mResultReceiverProvider);
  }

  @Override
  public void injectMembers(DatePickerDialog instance) {
    // A null target fails here with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the date provider returns replaces the field, including null, which
    // DatePickerDialog treats as no date.
    instance.mDate = mDateProvider.get();
    instance.mResultReceiver = mResultReceiverProvider.get();
  }

  public static void injectMDate(DatePickerDialog instance, Provider<Date> mDateProvider) {
    instance.mDate = mDateProvider.get();
  }

  public static void injectMResultReceiver(
      DatePickerDialog instance, Provider<ResultReceiver> mResultReceiverProvider) {
    instance.mResultReceiver = mResultReceiverProvider.get();
  }
}
