/*
 * Fills the four presenter fields that a TimeOffActivity has as a BaseActivity, from the same four
 * provider types that BaseActivityMembersInjector uses. create builds the injector, and each
 * injectMembers call asks every provider for a value again.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeOffActivityMembersInjector implements MembersInjector {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> settingsPresenterProvider;

    @Override
    public final void injectMembers(Object instance) {
        // The cast checks for TimeOffActivity, but the result is held as BaseActivity, so only
        // fields reachable through BaseActivity are set; null passes the cast and hits the check
        // below.
        BaseActivity activity = (TimeOffActivity)instance;
        if(activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The same four assignments, in the same order, as
            // BaseActivityMembersInjector.injectMembers.
            activity.playerManager = this.playerPresenterProvider.get();
            activity.adPresenter = this.adPresenterProvider.get();
            activity.featurePresenter = this.configPresenterProvider.get();
            activity.permissionPresenter = this.settingsPresenterProvider.get();
        }
    }

    private TimeOffActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider) {
        // Enforced only with assertions enabled; otherwise a null provider fails at the first
        // injectMembers call.
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert configPresenterProvider != null;
        this.configPresenterProvider = configPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
    }

    /**
     * Sole factory; providers go to the private constructor in the order given.
     */
    public static MembersInjector<TimeOffActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider) {
        return new TimeOffActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, settingsPresenterProvider);
    }
}
