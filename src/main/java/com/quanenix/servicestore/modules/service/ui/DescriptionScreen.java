/*
 * Screen that shows an injected description in an ExpandableText. It can show an injected title
 * resource, and it handles the toolbar home button by going back through Globals. Injection fills
 * mDescription and mTitle, and view binding fills mText, before onInitView uses the text.
 */
package com.quanenix.servicestore.modules.service.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.quanenix.servicestore.R;
import com.quanenix.servicestore.core.app.BaseScreen;
import com.quanenix.servicestore.core.utils.Globals;

import dagger.InjectedScreen;
import dagger.components.ScreenComponent;

import javax.inject.Inject;
import javax.inject.Named;

public class DescriptionScreen extends BaseScreen implements InjectedScreen {

	/**
	 * Injected under the named qualifiers, by DescriptionScreen_MembersInjector when this screen
	 * is injected.
	 */
	@Inject
	@Named("SCREEN_ARG_DESCRIPTION")
	protected String mDescription;

	@Inject
	@Named("SCREEN_ARG_TITLE")
	protected int mTitle;

	@BindView(R.id.ext_description)
	protected ExpandableText mText;

	@Override
	protected int getViewResource() {
		return R.layout.screen_description;
	}

	/**
	 * mTitle replaces the inherited title only when the superclass returns non-zero. With super 0
	 * the result is 0. With super 5 and mTitle 7 it is 7. With super 5 and mTitle 0 it stays 5.
	 */
	@Override
	public int getTitle() {
		int res = super.getTitle();

		if (res == 0) {
			res = 0;
		} else if (mTitle != 0) {
			res = mTitle;
		}

		return res;
	}

	@Override
	public void onInitView(View view, @Nullable Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);

		// mText must already be bound and mDescription injected by this point, or this call fails
		// or shows nothing.
		mText.setText(mDescription);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Enables options-menu callbacks for this screen, so that onOptionsItemSelected below
		// receives the home item.
		setHasOptionsMenu(true);
	}

	@Override
	public void inject(ScreenComponent component) {
		component.inject(this);
	}

	/**
	 * The home item is consumed after Globals.goBack(). Every other item is left to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;

		switch (item.getItemId()) {
			case android.R.id.home:
				Globals.goBack();
				ret = true;
				break;
			default:
				ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
}
