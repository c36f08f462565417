/*
 * Fills nine fields of a MainActivity from eight Dagger Providers: the four presenters that
 * BaseActivityMembersInjector also sets, plus preferences and the MV, download, notification and
 * event-bus presenters. create is the only way to build the injector, and each injectMembers call
 * queries every provider again. The MVDownloadPresenter provider feeds two fields,
 * permissionPresenter and downloadPresenter.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.EventBusPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> settingsPresenterProvider;
    private final Provider<PreferenceHelper> appSettingsProvider;
    private final Provider<MVPresenter> mvPresenterProvider;
    private final Provider<NotificationPresenter> notificationPresenterProvider;
    private final Provider<EventBusPresenter> musicPresenterProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Null passes the cast and reaches the explicit check; a non-MainActivity object throws
        // ClassCastException before any field is assigned.
        MainActivity activity = (MainActivity)instance;
        if(activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // These first four assignments mirror BaseActivityMembersInjector; if a provider's
            // get() throws, the fields after it keep their old values while earlier ones are
            // already set.
            activity.playerManager = this.playerPresenterProvider.get();
            activity.adPresenter = this.adPresenterProvider.get();
            activity.featurePresenter = this.configPresenterProvider.get();
            activity.permissionPresenter = this.settingsPresenterProvider.get();
            activity.preferences = this.appSettingsProvider.get();
            activity.mvPresenter = this.mvPresenterProvider.get();
            // settingsPresenterProvider.get() is called a second time here, so downloadPresenter
            // and permissionPresenter refer to the same object only if that provider returns a
            // shared instance.
            activity.downloadPresenter = this.settingsPresenterProvider.get();
            activity.messagePresenter = this.notificationPresenterProvider.get();
            // The settingsPresenter field is filled from the EventBusPresenter provider, not from
            // settingsPresenterProvider.
            activity.settingsPresenter = this.musicPresenterProvider.get();
        }
    }

    private MainActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<PreferenceHelper> appSettingsProvider, Provider<MVPresenter> mvPresenterProvider, Provider<NotificationPresenter> notificationPresenterProvider, Provider<EventBusPresenter> musicPresenterProvider) {
        // With assertions disabled these checks do nothing, and a null provider fails only when
        // injectMembers calls it.
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert configPresenterProvider != null;
        this.configPresenterProvider = configPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
        assert notificationPresenterProvider != null;
        this.notificationPresenterProvider = notificationPresenterProvider;
        assert musicPresenterProvider != null;
        this.musicPresenterProvider = musicPresenterProvider;
    }

    /**
     * Arguments go to the private constructor in the same order, passed through as given.
     */
    public static MembersInjector<MainActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<PreferenceHelper> appSettingsProvider, Provider<MVPresenter> mvPresenterProvider, Provider<NotificationPresenter> notificationPresenterProvider, Provider<EventBusPresenter> musicPresenterProvider) {
        return new com.lanvevan.app.activity.MainActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, settingsPresenterProvider, appSettingsProvider, mvPresenterProvider, notificationPresenterProvider, musicPresenterProvider);
    }
}
