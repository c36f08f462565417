/*
 * Dagger members injector for DiscoverWindow. It assigns one MVPresenter and one
 * MvPlayerPresenter, each taken from its provider each time injectMembers runs. The static create
 * factory is the only entry point, since the constructor is private.
 */
package com.lanvevan.app.view.main;

import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverWindowMembersInjector implements
		MembersInjector<DiscoverWindow> {
	private final Provider<MVPresenter> mvPresenterProvider;
	private final Provider<MvPlayerPresenter> presenterProvider;

	private DiscoverWindowMembersInjector(
			Provider<MVPresenter> mvPresenterProvider,
			Provider<MvPlayerPresenter> presenterProvider) {
		// These assertions only run with assertions enabled; otherwise nulls pass silently.
		assert mvPresenterProvider != null;
		this.mvPresenterProvider = mvPresenterProvider;
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	@Override
	public final void injectMembers(DiscoverWindow instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The MvPlayerPresenter lands in the field named playbackHelper, not in a field named
		// after its type.
		instance.mvPresenter = mvPresenterProvider.get();
		instance.playbackHelper = presenterProvider.get();

	}

	public static MembersInjector<DiscoverWindow> create(
			Provider<MVPresenter> mvPresenterProvider,
			Provider<MvPlayerPresenter> presenterProvider) {
		return new DiscoverWindowMembersInjector(mvPresenterProvider,
				presenterProvider);
	}
}
