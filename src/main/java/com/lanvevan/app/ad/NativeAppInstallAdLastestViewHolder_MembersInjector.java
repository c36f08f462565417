package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Assigns the MvPlayerPresenter and AdPresenter from their providers into a
 * NativeAppInstallAdLastestViewHolder.
 */
public final class NativeAppInstallAdLastestViewHolder_MembersInjector
        implements a.a_2<NativeAppInstallAdLastestViewHolder> {
    private final javax.a.a_2<MvPlayerPresenter> adPresenterProvider;
    private final javax.a.a_2<AdPresenter> presenterProvider;

    @Override
    public final void injectMembers(NativeAppInstallAdLastestViewHolder instance) {
        // Injecting into null fails fast here, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are queried on every injection, so each view holder receives whatever the
        // provider returns at that time.
        instance.mvPlayPresenter = this.adPresenterProvider.a();
        instance.adPresenter = this.presenterProvider.a();
    }

    private NativeAppInstallAdLastestViewHolder_MembersInjector(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                                javax.a.a_2<AdPresenter> presenterProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider fails
        // later, inside injectMembers.
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<NativeAppInstallAdLastestViewHolder> create(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                                    javax.a.a_2<AdPresenter> presenterProvider) {
        return new NativeAppInstallAdLastestViewHolder_MembersInjector(adPresenterProvider, presenterProvider);
    }
}
