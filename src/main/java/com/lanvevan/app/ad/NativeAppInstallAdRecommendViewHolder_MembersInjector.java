/*
 * Dagger members injector that assigns three presenters to an existing
 * NativeAppInstallAdRecommendViewHolder, each taken from its own provider; create is the only way
 * to obtain one.
 */
package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeAppInstallAdRecommendViewHolder_MembersInjector
        implements MembersInjector<NativeAppInstallAdRecommendViewHolder> {
    /**
     * Field names do not match targets: this provider fills mvPlayPresenter with an
     * MvPlayerPresenter, recommendPresenterProvider fills themePresenter with a ConfigPresenter,
     * and presenterProvider fills adPresenter.
     */
    private final Provider<MvPlayerPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> recommendPresenterProvider;
    private final Provider<AdPresenter> presenterProvider;

    /**
     * Every call invokes get() on all three providers in the order shown, so the provider scopes
     * decide whether presenters are shared between holders. A null holder is rejected with
     * NullPointerException before any get() runs.
     */
    @Override
    public final void injectMembers(NativeAppInstallAdRecommendViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mvPlayPresenter = this.adPresenterProvider.get();
        instance.themePresenter = this.recommendPresenterProvider.get();
        instance.adPresenter = this.presenterProvider.get();
    }

    /**
     * The asserts are checked only with assertions enabled; without them a null provider is
     * accepted here and surfaces as a NullPointerException on the first injection.
     */
    private NativeAppInstallAdRecommendViewHolder_MembersInjector(Provider<MvPlayerPresenter> adPresenterProvider,
                                                                  Provider<ConfigPresenter> recommendPresenterProvider,
                                                                  Provider<AdPresenter> presenterProvider) {
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert recommendPresenterProvider != null;
        this.recommendPresenterProvider = recommendPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NativeAppInstallAdRecommendViewHolder> create(Provider<MvPlayerPresenter> adPresenterProvider,
                                                                      Provider<ConfigPresenter> recommendPresenterProvider,
                                                                      Provider<AdPresenter> presenterProvider) {
        return new NativeAppInstallAdRecommendViewHolder_MembersInjector(adPresenterProvider,
                recommendPresenterProvider, presenterProvider);
    }
}
