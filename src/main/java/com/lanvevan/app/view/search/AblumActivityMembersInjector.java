/*
 * Fills the presenter fields of an AblumActivity from five providers. create builds the injector,
 * and injectMembers passes four providers to the static helpers of BaseActivityMembersInjector for
 * the inherited fields, then sets the activity's own presenter from the MVPresenter provider. Each
 * call to injectMembers asks the providers again, so injecting the same instance twice replaces
 * its fields with whatever the providers return at that time.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.activity.BaseActivityMembersInjector;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AblumActivityMembersInjector implements MembersInjector<AblumActivity> {
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configPresenterProvider;
    private final Provider<MVDownloadPresenter> downloadPresenterProvider;
    private final Provider<MVPresenter> mvPresenterProvider;

    @Override
    public void injectMembers(AblumActivity instance) {
        // A null instance fails at once with a NullPointerException, before any provider is asked,
        // so no field is left partly set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The inherited fields are filled before the activity's own presenter; each helper
            // receives the provider object itself rather than an instance taken from it.
            BaseActivityMembersInjector.injectPlayerPresenter(instance, this.playerPresenterProvider);
            BaseActivityMembersInjector.injectAdPresenter(instance, this.adPresenterProvider);
            BaseActivityMembersInjector.injectConfigPresenter(instance, this.configPresenterProvider);
            BaseActivityMembersInjector.injectSettingsPresenter(instance, this.downloadPresenterProvider);
            instance.presenter = this.mvPresenterProvider.get();
        }
    }

    /**
     * The asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * here and fails only later, when injectMembers calls get on it.
     */
    private AblumActivityMembersInjector(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider, Provider<MVPresenter> mvPresenterProvider) {
        assert playerPresenterProvider != null;

        this.playerPresenterProvider = playerPresenterProvider;
        assert adPresenterProvider != null;

        this.adPresenterProvider = adPresenterProvider;
        assert configPresenterProvider != null;

        this.configPresenterProvider = configPresenterProvider;
        assert downloadPresenterProvider != null;

        this.downloadPresenterProvider = downloadPresenterProvider;
        assert mvPresenterProvider != null;

        this.mvPresenterProvider = mvPresenterProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the injector; the providers are
     * stored in the order given.
     */
    public static MembersInjector<AblumActivity> create(Provider<MvPlayerPresenter> playerPresenterProvider, Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configPresenterProvider, Provider<MVDownloadPresenter> downloadPresenterProvider, Provider<MVPresenter> mvPresenterProvider) {
        return new AblumActivityMembersInjector(playerPresenterProvider, adPresenterProvider, configPresenterProvider, downloadPresenterProvider, mvPresenterProvider);
    }
}
