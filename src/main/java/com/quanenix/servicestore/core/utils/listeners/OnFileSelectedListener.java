/*
 * Callback that receives a File; extending Serializable lets implementations be Java-serialized.
 */
package com.quanenix.servicestore.core.utils.listeners;

import java.io.File;
import java.io.Serializable;

public interface OnFileSelectedListener extends Serializable {

	void onFileSelected(File file);

}
