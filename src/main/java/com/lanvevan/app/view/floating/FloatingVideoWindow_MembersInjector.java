/*
 * Dagger members injector that sets five fields of a FloatingVideoWindow, each from its own
 * Provider. The field names differ from the provider names. AdPresenter goes to preferenceStore,
 * MVPresenter to mvPresenter, MvPlayerPresenter to playbackController, MVDownloadPresenter to
 * downloadPresenter, and ConfigPresenter to remoteConfig. create builds the injector, and
 * injectMembers calls every provider's get() once per injected window.
 */
package com.lanvevan.app.view.floating;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenters into a {@link FloatingVideoWindow}.
 */
public final class FloatingVideoWindow_MembersInjector implements MembersInjector {
    /**
     * Creates a new instance of this injector for {@link FloatingVideoWindow}.
     */
    public static MembersInjector<FloatingVideoWindow> create(
            Provider<AdPresenter> presenterProvider,
            Provider<MVPresenter> mvPresenterProvider,
            Provider<MvPlayerPresenter> playerPresenterProvider,
            Provider<MVDownloadPresenter> infoPresenterProvider,
            Provider<ConfigPresenter> listPresenterProvider) {
        // The arguments are passed in the constructor's parameter order. Each Provider has a
        // different type argument, so swapping two of them is a compile error rather than a silent
        // mix-up.
        return new FloatingVideoWindow_MembersInjector(
                presenterProvider, mvPresenterProvider, playerPresenterProvider, infoPresenterProvider, listPresenterProvider);
    }

    /**
     * Injects the provided presenters into {@code instance}.
     *
     * @throws NullPointerException if the instance is null
     */
    @Override
    public final void injectMembers(Object instance) {
        // The cast comes first, so an object of the wrong type throws ClassCastException before
        // the null check is reached.
        FloatingVideoWindow floatingVideoWindow = (FloatingVideoWindow) instance;
        if (floatingVideoWindow == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every get() runs on each injection in this fixed order. A provider that builds new
        // objects gives each window its own presenter.
        floatingVideoWindow.preferenceStore = presenterProvider.get();
        floatingVideoWindow.mvPresenter = mvPresenterProvider.get();
        floatingVideoWindow.playbackController = playerPresenterProvider.get();
        floatingVideoWindow.downloadPresenter = infoPresenterProvider.get();
        floatingVideoWindow.remoteConfig = listPresenterProvider.get();
    }

    /**
     * The provider names do not match the window fields they feed; see the assignments in
     * injectMembers for the pairing.
     */
    private final Provider<AdPresenter> presenterProvider;
    private final Provider<MVPresenter> mvPresenterProvider;
    private final Provider<MvPlayerPresenter> playerPresenterProvider;
    private final Provider<MVDownloadPresenter> infoPresenterProvider;
    private final Provider<ConfigPresenter> listPresenterProvider;

    private FloatingVideoWindow_MembersInjector(
            Provider<AdPresenter> presenterProvider,
            Provider<MVPresenter> mvPresenterProvider,
            Provider<MvPlayerPresenter> playerPresenterProvider,
            Provider<MVDownloadPresenter> infoPresenterProvider,
            Provider<ConfigPresenter> listPresenterProvider) {
        // The asserts take effect only with assertions enabled. Without them a null provider
        // surfaces later as a NullPointerException inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
        assert infoPresenterProvider != null;
        this.infoPresenterProvider = infoPresenterProvider;
        assert listPresenterProvider != null;
        this.listPresenterProvider = listPresenterProvider;
    }

}
