package com.lanvevan.app.presenter;

/**
 * Sets MVDownloadPresenter.remoteConfig from the provider each time injectMembers runs; the
 * provider is fixed at creation.
 */
public final class FieldMembersInjector implements a.a_2<MVDownloadPresenter> {
  private final javax.a.a_2<ConfigPresenter> appConfigProvider;

  @Override
  public final void injectMembers(MVDownloadPresenter instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh value from the provider, so repeated injection may assign a
    // different ConfigPresenter.
    instance.remoteConfig = appConfigProvider.a();
  }

  private FieldMembersInjector(javax.a.a_2<ConfigPresenter> appConfigProvider) {
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static a.a_2<MVDownloadPresenter> create(
      javax.a.a_2<ConfigPresenter> appConfigProvider) {
    return new FieldMembersInjector(appConfigProvider);
  }
}
