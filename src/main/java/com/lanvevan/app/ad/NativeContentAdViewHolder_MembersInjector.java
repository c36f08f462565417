/*
 * Dagger members injector that assigns the player, config and ad presenters of an existing
 * NativeContentAdViewHolder from three providers; instances are obtained only through create.
 */
package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeContentAdViewHolder_MembersInjector
        implements MembersInjector<NativeContentAdViewHolder> {
    /**
     * Supplies an MvPlayerPresenter for mvPlayPresenter; recommendPresenterProvider supplies the
     * ConfigPresenter stored in contentPresenter, and presenterProvider supplies adPresenter.
     */
    private final Provider<MvPlayerPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> recommendPresenterProvider;
    private final Provider<AdPresenter> presenterProvider;

    /**
     * All three providers are asked again through get() on every injection, so the provider scopes
     * decide whether holders share presenters. A null holder is rejected with NullPointerException
     * before any provider runs.
     */
    @Override
    public final void injectMembers(NativeContentAdViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mvPlayPresenter = this.adPresenterProvider.get();
        instance.contentPresenter = this.recommendPresenterProvider.get();
        instance.adPresenter = this.presenterProvider.get();
    }

    /**
     * These asserts take effect only when Java assertions are enabled; otherwise a null provider
     * is kept and breaks the first injectMembers call.
     */
    private NativeContentAdViewHolder_MembersInjector(Provider<MvPlayerPresenter> adPresenterProvider,
                                                      Provider<ConfigPresenter> recommendPresenterProvider,
                                                      Provider<AdPresenter> presenterProvider) {
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert recommendPresenterProvider != null;
        this.recommendPresenterProvider = recommendPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NativeContentAdViewHolder> create(Provider<MvPlayerPresenter> adPresenterProvider,
                                                          Provider<ConfigPresenter> recommendPresenterProvider,
                                                          Provider<AdPresenter> presenterProvider) {
        return new NativeContentAdViewHolder_MembersInjector(adPresenterProvider, recommendPresenterProvider, presenterProvider);
    }
}
