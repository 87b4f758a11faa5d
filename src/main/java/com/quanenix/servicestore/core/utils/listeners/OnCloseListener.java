/*
 * Callback that receives a tag and a Bundle of data and returns a boolean.
 */
package com.quanenix.servicestore.core.utils.listeners;

import android.os.Bundle;

public interface OnCloseListener {

	boolean onClose(String tag, Bundle data);

}
