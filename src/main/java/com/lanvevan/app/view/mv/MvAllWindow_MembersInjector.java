/*
 * Fills the presenter field of an MvAllWindow from an MVPresenter provider whenever injectMembers
 * runs; the constructor is private, so instances come only from create.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.MVPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvAllWindow_MembersInjector implements MembersInjector<MvAllWindow> {
    private final Provider<MVPresenter> mvPresenterProvider;

    private MvAllWindow_MembersInjector(Provider<MVPresenter> mvPresenterProvider) {
        assert mvPresenterProvider != null;
        this.mvPresenterProvider = mvPresenterProvider;
    }

    @Override
    public final void injectMembers(MvAllWindow instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // get() is called again on every injection, so each window receives whatever the provider
        // yields at that moment.
        instance.presenter = this.mvPresenterProvider.get();

    }



    public static MembersInjector<MvAllWindow> create(Provider<MVPresenter> mvPresenterProvider) {
        return new MvAllWindow_MembersInjector(mvPresenterProvider);
    }
}
