package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Fills the MvPlayerPresenter and AdPresenter (as presenter) fields of a
 * NativeContentAdLastestViewHolder.
 */
public final class NativeContentAdLastestViewHolder_MembersInjector
        implements a.a_2<NativeContentAdLastestViewHolder> {
    private final javax.a.a_2<MvPlayerPresenter> adPresenterProvider;
    private final javax.a.a_2<AdPresenter> presenterProvider;

    @Override
    public final void injectMembers(NativeContentAdLastestViewHolder instance) {
        // A null instance throws immediately, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mvPlayPresenter = this.adPresenterProvider.a();
        instance.presenter = this.presenterProvider.a();
    }

    private NativeContentAdLastestViewHolder_MembersInjector(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                             javax.a.a_2<AdPresenter> presenterProvider) {
        // These checks apply only when assertions are enabled; otherwise a null provider fails at
        // injection time.
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.a_2<NativeContentAdLastestViewHolder> create(javax.a.a_2<MvPlayerPresenter> adPresenterProvider,
                                                                 javax.a.a_2<AdPresenter> presenterProvider) {
        return new NativeContentAdLastestViewHolder_MembersInjector(adPresenterProvider, presenterProvider);
    }
}
