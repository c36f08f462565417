package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Fills the MvPlayerPresenter, ConfigPresenter (as themePresenter) and AdPresenter fields of a
 * NativeAppInstallAdRecommendViewHolder.
 */
public final class NativeAppInstallAdRecommendViewHolder_MembersInjector
        implements a.a_2<NativeAppInstallAdRecommendViewHolder> {
    private final javax.a.a_2<MvPlayerPresenter> adPresenterProvider;
    private final javax.a.a_2<ConfigPresenter> recommendPresenterProvider;
    private final javax.a.a_2<AdPresenter> presenterProvider;

    @Override
    public final void injectMembers(NativeAppInstallAdRecommendViewHolder instance) {
        // A null instance throws immediately, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, and each provider is queried once per injection.
        instance.mvPlayPresenter = this.adPresenterProvider.a();
        instance.themePresenter = this.recommendPresenterProvider.a();
        instance.adPresenter = this.presenterProvider.a();
    }

    private NativeAppInstallAdRecommendViewHolder_MembersInjector(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                                  javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                                  javax.a.a_2<AdPresenter> presenterProvider) {
        // These assertions apply only when assertions are enabled; otherwise a null provider
        // surfaces as an NPE during injection.
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert recommendPresenterProvider != null;
        this.recommendPresenterProvider = recommendPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<NativeAppInstallAdRecommendViewHolder> create(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                                      javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                                      javax.a.a_2<AdPresenter> presenterProvider) {
        return new NativeAppInstallAdRecommendViewHolder_MembersInjector(adPresenterProvider,
                recommendPresenterProvider, presenterProvider);
    }
}
