/*
 * Supplies the dialog's ResultReceiver, read as a Parcelable from the Fragment arguments, through
 * a Factory bound to one ScreenModule.
 */
package dagger.modules;

import android.support.v4.os.ResultReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenModule_ProvideDialogResultReceiverFactory implements Factory<ResultReceiver>{
  private final ScreenModule module;

  public ScreenModule_ProvideDialogResultReceiverFactory(ScreenModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ResultReceiver get() {  
    // The cast inside provideDialogResultReceiver throws ClassCastException if another Parcelable
    // type is stored under the key; an absent key gives null, and this check throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDialogResultReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResultReceiver> create(ScreenModule module) {  
    return new ScreenModule_ProvideDialogResultReceiverFactory(module);
  }
}
