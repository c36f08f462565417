/*
 * Dagger members injector that fills MVDownloadPresenter.remoteConfig from a ConfigPresenter
 * provider; create builds it, and injectMembers sets the field on the instance it is given.
 */
package com.lanvevan.app.presenter;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FieldMembersInjector implements MembersInjector<MVDownloadPresenter> {
  private final Provider<ConfigPresenter> appConfigProvider;

  @Override
  public final void injectMembers(MVDownloadPresenter instance) {
    // A null target fails at once with NullPointerException and the provider is never asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remoteConfig = appConfigProvider.get();
  }

  private FieldMembersInjector(Provider<ConfigPresenter> appConfigProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<MVDownloadPresenter> create(
      Provider<ConfigPresenter> appConfigProvider) {
    return new FieldMembersInjector(appConfigProvider);
  }
}
