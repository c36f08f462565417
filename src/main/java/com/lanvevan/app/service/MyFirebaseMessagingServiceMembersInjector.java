/*
 * Dagger members injector that fills MyFirebaseMessagingService.presenter from a Provider. create
 * builds the injector, and injectMembers rejects a null instance and then assigns
 * presenterProvider.get().
 */
package com.lanvevan.app.service;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class MyFirebaseMessagingServiceMembersInjector implements MembersInjector<com.lanvevan.app.service.MyFirebaseMessagingService> {
    private final Provider<com.lanvevan.app.presenter.NotificationPresenter> presenterProvider;

    private MyFirebaseMessagingServiceMembersInjector(Provider<com.lanvevan.app.presenter.NotificationPresenter> presenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<com.lanvevan.app.service.MyFirebaseMessagingService> create(Provider<com.lanvevan.app.presenter.NotificationPresenter> presenterProvider) {
        return new com.lanvevan.app.service.MyFirebaseMessagingServiceMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(com.lanvevan.app.service.MyFirebaseMessagingService instance) {
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        // The target field is package-private, which is why this class shares the service's
        // package.
        instance.presenter = presenterProvider.get();
    }
}
