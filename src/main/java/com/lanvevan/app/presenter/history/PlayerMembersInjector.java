/*
 * Dagger members injector that fills the downloadManager field of an MvPlayerPresenter from the
 * provider passed to create.
 */
package com.lanvevan.app.presenter.history;

import com.lanvevan.app.presenter.MVDownloadPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlayerMembersInjector implements MembersInjector<MvPlayerPresenter> {
    private final Provider<MVDownloadPresenter> presenterProvider;

    private PlayerMembersInjector(Provider<MVDownloadPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider fails
        // later, inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MvPlayerPresenter> create(Provider<MVDownloadPresenter> presenterProvider) {
        return new PlayerMembersInjector(presenterProvider);
    }

    @Override
    public final void injectMembers(MvPlayerPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The presenter is fetched from the provider on every injection.
        instance.downloadManager = presenterProvider.get();
    }
}
