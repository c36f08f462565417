/*
 * Dagger members injector for MvActvity. It supplies four presenters, but sets no field itself:
 * each provider is handed to a static helper on BaseActivityMembersInjector. Those helpers run in
 * a fixed order, player, ad, config, then the download presenter. Instances are built only through
 * create, because the constructor is private.
 */
package com.lanvevan.app.view.main;

import com.lanvevan.app.activity.BaseActivityMembersInjector;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvActivityMembersInjector implements
		MembersInjector<MvActvity> {
	private final Provider<MvPlayerPresenter> firstPresenterProvider;
	private final Provider<AdPresenter> secondPresenterProvider;
	private final Provider<ConfigPresenter> thirdPresenterProvider;
	/**
	 * This provider supplies an MVDownloadPresenter, and injectMembers passes it to
	 * injectSettingsPresenter.
	 */
	private final Provider<MVDownloadPresenter> fourthPresenterProvider;

	private MvActivityMembersInjector(
			Provider<MvPlayerPresenter> firstPresenterProvider,
			Provider<AdPresenter> secondPresenterProvider,
			Provider<ConfigPresenter> thirdPresenterProvider,
			Provider<MVDownloadPresenter> fourthPresenterProvider) {
		// Like the other checks here, this runs only with assertions enabled.
		assert firstPresenterProvider != null;
		this.firstPresenterProvider = firstPresenterProvider;
		assert secondPresenterProvider != null;
		this.secondPresenterProvider = secondPresenterProvider;
		assert thirdPresenterProvider != null;
		this.thirdPresenterProvider = thirdPresenterProvider;
		assert fourthPresenterProvider != null;
		this.fourthPresenterProvider = fourthPresenterProvider;
	}

	@Override
	public final void injectMembers(MvActvity instance) {
		// A null activity is rejected before any helper runs, so no field is touched.
		if (instance == null) {
			throw new NullPointerException(
					"Cannot inject members into a null reference");
		}
		// The helpers receive the providers rather than values, so when each presenter is fetched
		// is decided inside BaseActivityMembersInjector.
		BaseActivityMembersInjector.injectPlayerPresenter(instance,
				firstPresenterProvider);
		BaseActivityMembersInjector.injectAdPresenter(instance,
				secondPresenterProvider);
		BaseActivityMembersInjector.injectConfigPresenter(instance,
				thirdPresenterProvider);
		BaseActivityMembersInjector.injectSettingsPresenter(instance,
				fourthPresenterProvider);
	}

	/**
	 * Static factory and the only public way to get this injector.
	 */
	public static MembersInjector<MvActvity> create(
			Provider<MvPlayerPresenter> firstPresenterProvider,
			Provider<AdPresenter> secondPresenterProvider,
			Provider<ConfigPresenter> thirdPresenterProvider,
			Provider<MVDownloadPresenter> fourthPresenterProvider) {
		return new MvActivityMembersInjector(firstPresenterProvider,
				secondPresenterProvider, thirdPresenterProvider,
				fourthPresenterProvider);
	}
}
