/*
 * Dagger members injector that fills FMWindow's presenter, playerPresenter and fmPresenter fields
 * from three Providers. FMWindow.init() triggers it through the application component. Each
 * injectMembers call takes a fresh get() from every provider, so the window sees whatever
 * instances the providers return at that moment. The presenters are not ready until injection has
 * run.
 */
package com.lanvevan.app.view.fm;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenters into a {@link FMWindow}.
 */
public final class FMWindow_MembersInjector implements MembersInjector {
    /**
     * Creates a new instance of this injector for {@link FMWindow}.
     */
    public static MembersInjector<FMWindow> create(
            Provider<MVPresenter> mvPresenterProvider,
            Provider<MvPlayerPresenter> playerPresenterProvider,
            Provider<AdPresenter> fmPresenterProvider) {
        // The arguments keep the constructor's order. Their Provider type arguments all differ, so
        // a swapped argument does not compile.
        return new FMWindow_MembersInjector(mvPresenterProvider, playerPresenterProvider, fmPresenterProvider);
    }

    /**
     * Injects the provided presenters into {@code instance}.
     *
     * @throws NullPointerException if the instance is null
     */
    @Override
    public final void injectMembers(Object instance) {
        // Casting before the null test means a non-FMWindow argument throws ClassCastException
        // instead of the NullPointerException below.
        FMWindow fMWindow = (FMWindow) instance;
        if (fMWindow == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The MVPresenter instance lands in the field named presenter, which FMWindow uses to load
        // and read the FM tracks.
        fMWindow.presenter = mvPresenterProvider.get();
        fMWindow.playerPresenter = playerPresenterProvider.get();
        // The AdPresenter instance is stored in fmPresenter.
        fMWindow.fmPresenter = fmPresenterProvider.get();
    }

    private final Provider<MVPresenter> mvPresenterProvider;
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<AdPresenter> fmPresenterProvider;

    private FMWindow_MembersInjector(
            Provider<MVPresenter> mvPresenterProvider,
            Provider<MvPlayerPresenter> playerPresenterProvider,
            Provider<AdPresenter> fmPresenterProvider) {
        // The asserts only fire with assertions enabled. Otherwise a null provider is kept and
        // fails when injectMembers calls get() on it.
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert fmPresenterProvider != null;
        this.fmPresenterProvider = fmPresenterProvider;
    }

}
