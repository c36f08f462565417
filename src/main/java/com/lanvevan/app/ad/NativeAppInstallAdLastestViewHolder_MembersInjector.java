/*
 * Dagger members injector that fills the two presenter fields of an existing
 * NativeAppInstallAdLastestViewHolder from providers; instances are obtained only through create.
 */
package com.lanvevan.app.ad;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class NativeAppInstallAdLastestViewHolder_MembersInjector
        implements MembersInjector<NativeAppInstallAdLastestViewHolder> {
    /**
     * Despite its name, this provider supplies the MvPlayerPresenter that goes into
     * mvPlayPresenter, while presenterProvider supplies the AdPresenter for adPresenter.
     */
    private final Provider<MvPlayerPresenter> adPresenterProvider;
    private final Provider<AdPresenter> presenterProvider;

    /**
     * Calls get() on each provider at every injection, so whether holders share a presenter
     * depends on the provider's scope. A null holder throws before any provider is used.
     */
    @Override
    public final void injectMembers(NativeAppInstallAdLastestViewHolder instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mvPlayPresenter = this.adPresenterProvider.get();
        instance.adPresenter = this.presenterProvider.get();
    }

    /**
     * The asserts run only when Java assertions are enabled; otherwise a null provider is stored
     * and fails later inside injectMembers.
     */
    private NativeAppInstallAdLastestViewHolder_MembersInjector(Provider<MvPlayerPresenter> adPresenterProvider,
                                                                Provider<AdPresenter> presenterProvider) {
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NativeAppInstallAdLastestViewHolder> create(Provider<MvPlayerPresenter> adPresenterProvider,
                                                                    Provider<AdPresenter> presenterProvider) {
        return new NativeAppInstallAdLastestViewHolder_MembersInjector(adPresenterProvider, presenterProvider);
    }
}
