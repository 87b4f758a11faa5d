/*
 * Binds DescriptionScreen's ExpandableText from the inflated view, and clears it on unbind.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanenix.servicestore.R;

public class DescriptionScreen_ViewBinding<T extends DescriptionScreen> implements Unbinder {

	protected T target;

	@UiThread
	public DescriptionScreen_ViewBinding(T target, View source) {
		this.target = target;

		// Throws if the view with id ext_description is missing or not an ExpandableText, naming
		// field 'mText' in the message.
		target.mText = Utils.findRequiredViewAsType(source, R.id.ext_description, "field \'mText\'", ExpandableText.class);
	}

	/**
	 * Can run only once. A second call finds target null and throws IllegalStateException, since
	 * the reference is cleared at the end.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.mText = null;

		this.target = null;
	}
}
