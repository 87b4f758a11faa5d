/*
 * Fills the CardsTab column-count fields from integer resources after the ListTab bindings are
 * applied.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.quanenix.servicestore.R;

public class CardsTab_ViewBinding<T extends CardsTab> extends ListTab_ViewBinding<T> {

	@UiThread
	public CardsTab_ViewBinding(T target, View source) {
		super(target, source);

		// Reads the landscape and portrait card column counts from the view's resources and writes
		// them straight into the target fields.
		Resources res = source.getResources();
		target.columnsLandscape = res.getInteger(R.integer.card_column_count_land);
		target.columnsPortrait = res.getInteger(R.integer.card_column_count_port);
	}

}
