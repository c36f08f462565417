package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Fills the MvPlayerPresenter, ConfigPresenter (as contentPresenter) and AdPresenter fields of a
 * NativeContentAdViewHolder.
 */
public final class NativeContentAdViewHolder_MembersInjector
        implements a.a_2<NativeContentAdViewHolder> {
    private final javax.a.a_2<MvPlayerPresenter> adPresenterProvider;
    private final javax.a.a_2<ConfigPresenter> recommendPresenterProvider;
    private final javax.a.a_2<AdPresenter> presenterProvider;

    @Override
    public final void injectMembers(NativeContentAdViewHolder instance) {
        // A null instance throws immediately, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried once for every injection call.
        instance.mvPlayPresenter = this.adPresenterProvider.a();
        instance.contentPresenter = this.recommendPresenterProvider.a();
        instance.adPresenter = this.presenterProvider.a();
    }

    private NativeContentAdViewHolder_MembersInjector(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                      javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                      javax.a.a_2<AdPresenter> presenterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider shows up as an
        // NPE in injectMembers.
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert recommendPresenterProvider != null;
        this.recommendPresenterProvider = recommendPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<NativeContentAdViewHolder> create(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                          javax.a.a_2<ConfigPresenter> recommendPresenterProvider,
                                                          javax.a.a_2<AdPresenter> presenterProvider) {
        return new NativeContentAdViewHolder_MembersInjector(adPresenterProvider, recommendPresenterProvider, presenterProvider);
    }
}
