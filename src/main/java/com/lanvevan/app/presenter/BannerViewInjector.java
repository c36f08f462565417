/*
 * Dagger member injector for BannerView: every injectMembers call pulls a value from each of the
 * three providers, so whether banners share one AdPresenter depends only on how those providers
 * are scoped.
 */
package com.lanvevan.app.presenter;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills BannerView's three fields. The BannerView field names differ from the provider names:
 * adManager goes to mvPlayerPresenter, the presenter goes to adPresenter, and config goes to
 * configPresenter.
 */
public final class BannerViewInjector implements MembersInjector<BannerView> {
    private final Provider<MvPlayerPresenter> adManagerProvider;
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> configProvider;

    @Override
    public void injectMembers(BannerView instance) {
        // Rejects a null target before touching any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((BannerView) instance).mvPlayerPresenter = adManagerProvider.get();
        ((BannerView) instance).adPresenter = adPresenterProvider.get();
        ((BannerView) instance).configPresenter = configProvider.get();
    }

    private BannerViewInjector(Provider<MvPlayerPresenter> adManagerProvider,
                               Provider<AdPresenter> adPresenterProvider,
                               Provider<ConfigPresenter> configProvider) {
        // These checks run only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException on the first injectMembers call.
        assert adManagerProvider != null;
        this.adManagerProvider = adManagerProvider;
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    /**
     * Sole way to build the injector, since the constructor is private; argument order matches the
     * constructor.
     */
    public static MembersInjector<BannerView> create(Provider<MvPlayerPresenter> adManagerProvider,
                                                     Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> configProvider) {
        return new BannerViewInjector(adManagerProvider, adPresenterProvider, configProvider);
    }
}
