/*
 * Fills the three presenter fields MvListAdapter reads in addItems and its event handlers:
 * adPresenter, settingsPresenter and musicPresenter. create stores one provider for each, and
 * every injectMembers call asks each provider once, in that order.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvListAdapter_MembersInjector implements MembersInjector<MvListAdapter> {
    private final Provider<AdPresenter> adPresenterProvider;
    private final Provider<ConfigPresenter> settingsPresenterProvider;
    private final Provider<MvPlayerPresenter> musicPresenterProvider;

    private MvListAdapter_MembersInjector(Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> settingsPresenterProvider, Provider<MvPlayerPresenter> musicPresenterProvider) {
        assert adPresenterProvider != null;
        this.adPresenterProvider = adPresenterProvider;
        assert settingsPresenterProvider != null;
        this.settingsPresenterProvider = settingsPresenterProvider;
        assert musicPresenterProvider != null;
        this.musicPresenterProvider = musicPresenterProvider;
    }

    @Override
    public final void injectMembers(MvListAdapter instance) {

        // Rejects a null adapter before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // If a get() throws, the fields after it keep their previous values.
        instance.adPresenter = this.adPresenterProvider.get();
        instance.settingsPresenter = this.settingsPresenterProvider.get();
        instance.musicPresenter = this.musicPresenterProvider.get();

    }

    /**
     * The only way to build this injector, since the constructor is private; providers are taken
     * in the order adPresenter, settingsPresenter, musicPresenter.
     */
    public static MembersInjector<MvListAdapter> create(Provider<AdPresenter> adPresenterProvider, Provider<ConfigPresenter> settingsPresenterProvider, Provider<MvPlayerPresenter> musicPresenterProvider) {
        return new MvListAdapter_MembersInjector(adPresenterProvider, settingsPresenterProvider, musicPresenterProvider);
    }
}
