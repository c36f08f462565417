/*
 * Fills the five fields of an MvPlaylistActivity: the four presenters also set by
 * BaseActivityMembersInjector plus an MVPresenter. create is the sole entry point, and each
 * injectMembers call draws a value from every provider again, so any sharing of instances across
 * activities is left to the providers' scoping.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvPlaylistActivityMembersInjector implements MembersInjector {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> settingsPresenterProvider;
    private final Provider<MVPresenter> mvPresenterProvider;

    @Override
    public final void injectMembers(Object instance) {
        // A null reference survives the cast and is rejected by the check; any other class fails
        // the cast with ClassCastException.
        MvPlaylistActivity activity = (MvPlaylistActivity)instance;
        if(activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // If one get() throws, earlier fields keep their new values and later ones keep their
            // old values.
            activity.playerManager = this.playerPresenterProvider.get();
            activity.adPresenter = this.adPresenterProvider.get();
            activity.featurePresenter = this.configPresenterProvider.get();
            activity.permissionPresenter = this.settingsPresenterProvider.get();
            // mvPresenter is the only field this injector sets beyond the four shared with
            // BaseActivityMembersInjector.
            activity.mvPresenter = this.mvPresenterProvider.get();
        }
    }

    private MvPlaylistActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<MVPresenter> mvPresenterProvider) {
        // Java assertions are disabled by default, so unless enabled these lines only store the
        // providers and a null one fails at injection time.
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert configPresenterProvider != null;
        this.configPresenterProvider = configPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
    }

    /**
     * Arguments reach the private constructor in the same order, unwrapped.
     */
    public static MembersInjector<MvPlaylistActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<MVPresenter> mvPresenterProvider) {
        return new MvPlaylistActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, settingsPresenterProvider, mvPresenterProvider);
    }
}
