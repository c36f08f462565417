/*
 * Fills the five fields of a MessagesActivity: the four presenters shared with
 * BaseActivityMembersInjector and a NotificationPresenter stored in the field named presenter.
 * create builds the injector from five providers, and every injectMembers call asks each provider
 * for a value again.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesActivityMembersInjector implements MembersInjector {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> settingsPresenterProvider;
    private final Provider<NotificationPresenter> notificationPresenterProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Null passes the cast and hits the explicit check below; an object of any other class
        // throws ClassCastException with no field set.
        MessagesActivity activity = (MessagesActivity)instance;
        if(activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Assignments run in this order; if a provider's get() throws, the fields after it
            // stay unset while earlier ones keep their new values.
            activity.playerManager = this.playerPresenterProvider.get();
            activity.adPresenter = this.adPresenterProvider.get();
            activity.featurePresenter = this.configPresenterProvider.get();
            activity.permissionPresenter = this.settingsPresenterProvider.get();
            // The notification presenter goes into the field named presenter.
            activity.presenter = this.notificationPresenterProvider.get();
        }
    }

    private MessagesActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<NotificationPresenter> notificationPresenterProvider) {
        // These asserts are skipped unless assertions are enabled, so a null provider otherwise
        // shows up only when injectMembers calls it.
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert configPresenterProvider != null;
        this.configPresenterProvider = configPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
        assert notificationPresenterProvider != null;
        this.notificationPresenterProvider = notificationPresenterProvider;
    }

    /**
     * Providers pass straight through to the private constructor in the same order.
     */
    public static MembersInjector<MessagesActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider, Provider<NotificationPresenter> notificationPresenterProvider) {
        return new MessagesActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, settingsPresenterProvider, notificationPresenterProvider);
    }
}
