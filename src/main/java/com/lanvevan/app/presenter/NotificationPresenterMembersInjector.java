/*
 * Dagger members injector that sets NotificationPresenter.appConfig from a ConfigPresenter
 * provider and is built through create. The presenter reads appConfig for the push topic in
 * refreshMessages and in its single-message fetch, so both need this injection to run first.
 */
package com.lanvevan.app.presenter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class NotificationPresenterMembersInjector implements MembersInjector<NotificationPresenter> {
  private final Provider<ConfigPresenter> appConfigProvider;

  @Override
  public final void injectMembers(NotificationPresenter instance) {
    // A null target throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfig = appConfigProvider.get();
  }

  private NotificationPresenterMembersInjector(
      Provider<ConfigPresenter> appConfigProvider) {
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<NotificationPresenter> create(
      Provider<ConfigPresenter> appConfigProvider) {
    return new NotificationPresenterMembersInjector(appConfigProvider);
  }
}
