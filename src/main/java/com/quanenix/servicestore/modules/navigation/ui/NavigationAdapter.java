/*
 * Adapts navigation item beans to a RecyclerView list, using the li_navigation row layout and
 * NavigationViewHolder, with binding and click dispatch inherited from BaseListScreenAdapter.
 */
package com.quanenix.servicestore.modules.navigation.ui;

import android.content.Context;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.ui.BaseListScreenAdapter;
import com.quanenix.servicestore.modules.navigation.bean.NavigationListItem;
import com.quanenix.servicestore.modules.navigation.ui.holder.NavigationViewHolder;

import java.util.Arrays;

public class NavigationAdapter extends BaseListScreenAdapter<NavigationViewHolder, NavigationListItem> {

	public NavigationAdapter(Context context) {
		super(context);
	}

	@Override
	protected int getContentViewResource() {
		return R.layout.li_navigation;
	}

	/**
	 * Replaces the whole list and redraws every row, so callers swapping between arrays need no
	 * separate notify call.
	 */
	public void setContentArray(NavigationListItem[] navigationListItems) {
		super.setContentList(Arrays.asList(navigationListItems));
		notifyDataSetChanged();
	}
}
