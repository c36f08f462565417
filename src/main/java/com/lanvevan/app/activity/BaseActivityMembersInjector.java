/*
 * Fills four presenter fields of a BaseActivity from Dagger Providers. create wraps the providers
 * in one injector whose injectMembers pulls a value from each provider on every call and assigns
 * it. The static inject helpers each assign a single field from a provider passed in. The injector
 * keeps its providers for its whole life, so one injector can fill any number of activities.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> settingsPresenterProvider;

    @Override
    public final void injectMembers(Object instance) {
        // A null argument passes the cast and is caught by the check below; an object of another
        // class fails the cast with ClassCastException before any field is set.
        BaseActivity activity = (BaseActivity)instance;
        if(activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each get() runs on every injection, so whether two activities share a presenter
            // depends on how the provider is scoped, not on this class.
            activity.playerManager = this.playerPresenterProvider.get();
            activity.adPresenter = this.adPresenterProvider.get();
            activity.featurePresenter = this.configPresenterProvider.get();
            activity.permissionPresenter = this.settingsPresenterProvider.get();
        }
    }

    private BaseActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later with NullPointerException inside injectMembers.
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
     * The only way to build this injector, since the constructor is private; the providers are
     * passed through unwrapped.
     */
    public static MembersInjector<BaseActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> settingsPresenterProvider) {
        return new BaseActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, settingsPresenterProvider);
    }

    /**
     * Unlike injectMembers, these helpers have no explicit null check, so a null instance throws
     * NullPointerException at the field assignment.
     */
    public static void injectPlayerPresenter(BaseActivity instance, Provider<MvPlayerPresenter> playerPresenterProvider) {
        instance.playerManager = playerPresenterProvider.get();
    }

    public static void injectAdPresenter(BaseActivity instance, Provider<AdPresenter> adPresenterProvider) {
        instance.adPresenter = adPresenterProvider.get();
    }

    public static void injectConfigPresenter(BaseActivity instance, Provider<ConfigPresenter> configPresenterProvider) {
        instance.featurePresenter = configPresenterProvider.get();
    }

    public static void injectSettingsPresenter(BaseActivity instance, Provider<MVDownloadPresenter> settingsPresenterProvider) {
        instance.permissionPresenter = settingsPresenterProvider.get();
    }
}
