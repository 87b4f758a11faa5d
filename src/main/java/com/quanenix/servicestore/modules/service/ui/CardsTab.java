/*
 * List tab that shows items as cards in a grid. On tablets it sets the GridLayoutManager column
 * count for the current orientation, both when the view is created and on each configuration
 * change. It also makes footer rows span the full width. The column counts come from integer
 * resources bound into the two fields.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindInt;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.branding.ui.ResViewHolder;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.core.utils.Globals;

import java.io.Serializable;

public abstract class CardsTab<T extends BaseListScreenAdapter<U, V>, U extends ResViewHolder, V extends Serializable> extends ListTab<T, U, V> {

	/**
	 * Bound from resources by CardsTab_ViewBinding. They are used only on tablets, to pick the
	 * span count.
	 */
	@BindInt(R.integer.card_column_count_land)
	int columnsLandscape;
	@BindInt(R.integer.card_column_count_port)
	int columnsPortrait;

	/**
	 * Declared final, so card tabs cannot supply a title; 0 is returned.
	 */
	@Override
	public final int getTitle() {
		return 0;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateColumns(newConfig.orientation);
	}

	/**
	 * Does nothing on non-tablets. On tablets the span count follows orientation, and a new lookup
	 * is installed each time. For example, with 3 landscape columns, ordinary items take 1 span
	 * and a footer takes all 3, so it sits on its own row.
	 */
	private void updateColumns(int orientation) {
		if (Globals.isTablet()) {
			final GridLayoutManager layoutManager = getLayoutManager();
			layoutManager.setSpanCount(orientation == Configuration.ORIENTATION_LANDSCAPE ? columnsLandscape : columnsPortrait);
			GridLayoutManager.SpanSizeLookup onSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					// The adapter is fetched at lookup time rather than captured, so the lookup
					// follows whichever adapter is current.
					T adapter = getAdapter();

					// Span for LoadMore messages and error
					return adapter.isFooter(adapter.getItemViewType(position))
					? layoutManager.getSpanCount()
					: 1;
				}
			};
			layoutManager.setSpanSizeLookup(onSpanSizeLookup);
		}
	}

	@Override
	public void onInitView(View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		// The first layout uses the orientation reported by Globals, because
		// onConfigurationChanged only fires on later changes.
		updateColumns(Globals.getScreenOrientation());
	}
}
