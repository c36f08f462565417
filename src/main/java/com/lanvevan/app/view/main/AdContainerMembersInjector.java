/*
 * Dagger members injector that fills three presenter fields of an AdContainer, one from each
 * provider held here. create is the only way to build it, since the constructor is private.
 * injectMembers then takes one value from each provider and assigns it. Whether those values are
 * new or shared objects depends on how the providers are bound, not on this class.
 */
package com.lanvevan.app.view.main;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdContainerMembersInjector implements
		MembersInjector<AdContainer> {
	private final Provider<MvPlayerPresenter> firstPresenterProvider;
	private final Provider<ConfigPresenter> secondPresenterProvider;
	private final Provider<AdPresenter> thirdPresenterProvider;

	private AdContainerMembersInjector(
			Provider<MvPlayerPresenter> firstPresenterProvider,
			Provider<ConfigPresenter> secondPresenterProvider,
			Provider<AdPresenter> thirdPresenterProvider) {
		// These checks only run when the JVM has assertions enabled. Otherwise a null provider is
		// stored and fails later, at the first injectMembers call.
		assert firstPresenterProvider != null;
		this.firstPresenterProvider = firstPresenterProvider;
		assert secondPresenterProvider != null;
		this.secondPresenterProvider = secondPresenterProvider;
		assert thirdPresenterProvider != null;
		this.thirdPresenterProvider = thirdPresenterProvider;
	}

	@Override
	public final void injectMembers(AdContainer instance) {
		// A null target is rejected before any provider is touched, so no presenter is requested
		// for nothing.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Field names do not follow the types: the MvPlayerPresenter goes to playerState, the
		// ConfigPresenter to adConfig and the AdPresenter to adManager.
		instance.playerState = firstPresenterProvider.get();
		instance.adConfig = secondPresenterProvider.get();
		instance.adManager = thirdPresenterProvider.get();

	}

	public static MembersInjector<AdContainer> create(
			Provider<MvPlayerPresenter> firstPresenterProvider,
			Provider<ConfigPresenter> secondPresenterProvider,
			Provider<AdPresenter> thirdPresenterProvider) {
		return new AdContainerMembersInjector(firstPresenterProvider,
				secondPresenterProvider, thirdPresenterProvider);
	}
}
