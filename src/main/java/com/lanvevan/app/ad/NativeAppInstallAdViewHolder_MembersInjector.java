package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Fills the MvPlayerPresenter, ConfigPresenter (as themePresenter) and AdPresenter fields of a
 * NativeAppInstallAdViewHolder.
 */
public final class NativeAppInstallAdViewHolder_MembersInjector
        implements a.a_2<NativeAppInstallAdViewHolder> {
    private final javax.a.a_2<MvPlayerPresenter> adPresenterProvider;
    private final javax.a.a_2<ConfigPresenter> recommendPresenterProvider;
    private final javax.a.a_2<AdPresenter> presenterProvider;

    @Override
    public final void injectMembers(NativeAppInstallAdViewHolder instance) {
        // A null instance throws immediately, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried once for every injection call.
        instance.mvPlayPresenter = this.adPresenterProvider.a();
        instance.themePresenter = this.recommendPresenterProvider.a();
        instance.adPresenter = this.presenterProvider.a();
    }

    private NativeAppInstallAdViewHolder_MembersInjector(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                         javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                         javax.a.a_2<AdPresenter> presenterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider fails later, in
        // injectMembers.
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert recommendPresenterProvider != null;
        this.recommendPresenterProvider = recommendPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<NativeAppInstallAdViewHolder> create(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                             javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                             javax.a.a_2<AdPresenter> presenterProvider) {
        return new NativeAppInstallAdViewHolder_MembersInjector(adPresenterProvider,
                recommendPresenterProvider, presenterProvider);
    }
}
