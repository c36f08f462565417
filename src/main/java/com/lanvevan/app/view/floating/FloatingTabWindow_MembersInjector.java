/*
 * Dagger members injector that fills a FloatingTabWindow's mvPresenter and presenter fields from
 * two Providers built by create. injectMembers casts the instance, rejects null, and calls each
 * provider's get() once per injection. Whether the same presenter objects are shared between
 * windows therefore depends on the providers passed in.
 */
package com.lanvevan.app.view.floating;

import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenters into a {@link FloatingTabWindow}.
 */
public final class FloatingTabWindow_MembersInjector implements MembersInjector {
    /**
     * Creates a new instance of this injector for {@link FloatingTabWindow}.
     */
    public static MembersInjector<FloatingTabWindow> create(
            Provider<MVPresenter> mvPresenterProvider, Provider<MvPlayerPresenter> playerPresenterProvider) {
        return new FloatingTabWindow_MembersInjector(mvPresenterProvider, playerPresenterProvider);
    }

    /**
     * Injects the provided presenters into {@code instance}.
     *
     * @throws NullPointerException if the instance is null
     */
    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the null check, so an object of another type fails here with
        // ClassCastException.
        FloatingTabWindow floatingTabWindow = (FloatingTabWindow) instance;
        if (floatingTabWindow == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The assignment order follows the provider order, so any side effects of get() run with
        // the MVPresenter first.
        floatingTabWindow.mvPresenter = mvPresenterProvider.get();
        floatingTabWindow.presenter = playerPresenterProvider.get();
    }

    private final Provider<MVPresenter> mvPresenterProvider;
    private final Provider<MvPlayerPresenter> playerPresenterProvider;

    private FloatingTabWindow_MembersInjector(
            Provider<MVPresenter> mvPresenterProvider, Provider<MvPlayerPresenter> playerPresenterProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider is stored
        // and fails at its first get() in injectMembers.
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
        assert playerPresenterProvider != null;
        this.playerPresenterProvider = playerPresenterProvider;
    }

}
