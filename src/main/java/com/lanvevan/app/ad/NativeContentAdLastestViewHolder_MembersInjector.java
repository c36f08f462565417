/*
 * Dagger members injector that fills the player and ad presenters of an existing
 * NativeContentAdLastestViewHolder; instances come only from create.
 */
package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeContentAdLastestViewHolder_MembersInjector
        implements MembersInjector<NativeContentAdLastestViewHolder> {
    /**
     * Supplies the MvPlayerPresenter for mvPlayPresenter; presenterProvider supplies the
     * AdPresenter, which goes into the holder's field named presenter.
     */
    private final Provider<MvPlayerPresenter> adPresenterProvider;
    private final Provider<AdPresenter> presenterProvider;

    /**
     * get() is called on both providers at each injection, so sharing depends on provider scope. A
     * null holder throws before either provider is used.
     */
    @Override
    public final void injectMembers(NativeContentAdLastestViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mvPlayPresenter = this.adPresenterProvider.get();
        instance.presenter = this.presenterProvider.get();
    }

    /**
     * With assertions disabled, a null provider passes this check and fails only when
     * injectMembers calls it.
     */
    private NativeContentAdLastestViewHolder_MembersInjector(Provider<MvPlayerPresenter> adPresenterProvider,
                                                             Provider<AdPresenter> presenterProvider) {
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NativeContentAdLastestViewHolder> create(Provider<MvPlayerPresenter> adPresenterProvider,
                                                                 Provider<AdPresenter> presenterProvider) {
        return new NativeContentAdLastestViewHolder_MembersInjector(adPresenterProvider, presenterProvider);
    }
}
