/*
 * Dagger members injector that fills FloatingService.presenter from a Provider. create builds the
 * injector, and injectMembers rejects a null instance before assigning presenterProvider.get().
 * Whether that value is shared between instances depends on the provider's scope.
 */
package com.lanvevan.app.service;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FloatingServiceMembersInjector implements MembersInjector<com.lanvevan.app.service.FloatingService> {
    private final Provider<com.lanvevan.app.presenter.history.MvPlayerPresenter> presenterProvider;

    private FloatingServiceMembersInjector(Provider<com.lanvevan.app.presenter.history.MvPlayerPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<com.lanvevan.app.service.FloatingService> create(Provider<com.lanvevan.app.presenter.history.MvPlayerPresenter> presenterProvider) {
        return new com.lanvevan.app.service.FloatingServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(com.lanvevan.app.service.FloatingService instance) {
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // The target field is package-private, which is why this class lives in the same package
        // as FloatingService.
        instance.presenter = presenterProvider.get();
    }
}
