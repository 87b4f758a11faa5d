/*
 * Fills DescriptionScreen's injected description and title from two Providers. It does so either
 * for both at once through injectMembers, or one field at a time through the static helpers.
 */
package com.quanenix.servicestore.modules.service.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DescriptionScreen_MembersInjector implements MembersInjector<DescriptionScreen> {

	private final Provider<String>  mDescriptionProvider;
	private final Provider<Integer> mTitleProvider;

	/**
	 * These asserts only run when assertions are enabled. Otherwise null providers are stored and
	 * fail later, at get().
	 */
	public DescriptionScreen_MembersInjector(Provider<String> mDescriptionProvider, Provider<Integer> mTitleProvider) {
		assert mDescriptionProvider != null;
		this.mDescriptionProvider = mDescriptionProvider;
		assert mTitleProvider != null;
		this.mTitleProvider = mTitleProvider;
	}

	public static MembersInjector<DescriptionScreen> create(Provider<String> mDescriptionProvider, Provider<Integer> mTitleProvider) {
		return new DescriptionScreen_MembersInjector(mDescriptionProvider, mTitleProvider);
	}

	/**
	 * A null screen raises NullPointerException. Otherwise each Provider's get() is called once
	 * per injection, so a new value may be read each time.
	 */
	@Override
	public void injectMembers(DescriptionScreen instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.mDescription = mDescriptionProvider.get();
			instance.mTitle = mTitleProvider.get();
		}
	}

	/**
	 * Unlike injectMembers, these helpers do not check instance for null.
	 */
	public static void injectMDescription(DescriptionScreen instance, Provider<String> mDescriptionProvider) {
		instance.mDescription = mDescriptionProvider.get();
	}

	public static void injectMTitle(DescriptionScreen instance, Provider<Integer> mTitleProvider) {
		instance.mTitle = mTitleProvider.get();
	}
}
