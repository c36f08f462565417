/*
 * Dagger member injector that sets AdPresenter's adManager and config from their providers, the
 * two fields the AdPresenter constructor reads right after its app-component inject call; each
 * injectMembers call pulls fresh values from both providers.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdPresenterInjector implements MembersInjector<AdPresenter> {
    private final Provider<MvPlayerPresenter> adManagerProvider;
    private final Provider<ConfigPresenter> configProvider;

    @Override
    public void injectMembers(AdPresenter instance) {
        // A null target fails at once with a NullPointerException instead of partially injecting.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((AdPresenter) instance).adManager = adManagerProvider.get();
        ((AdPresenter) instance).config = configProvider.get();
    }

    private AdPresenterInjector(Provider<MvPlayerPresenter> adManagerProvider,
                                Provider<ConfigPresenter> configProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
        // later in injectMembers.
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * Sole way to build the injector, since the constructor is private.
     */
    public static MembersInjector<AdPresenter> create(Provider<MvPlayerPresenter> adManagerProvider,
                                                      Provider<ConfigPresenter> configProvider) {
        return new AdPresenterInjector(adManagerProvider, configProvider);
    }
}
