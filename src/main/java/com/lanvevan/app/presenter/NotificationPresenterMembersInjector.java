package com.lanvevan.app.presenter;

/**
 * Sets NotificationPresenter.appConfig from the provider. NotificationPresenter calls this
 * injection in its constructor, before appConfig is first used.
 */
public final class NotificationPresenterMembersInjector implements a.a_2<NotificationPresenter> {
  private final javax.a.a_2<ConfigPresenter> appConfigProvider;

  @Override
  public final void injectMembers(NotificationPresenter instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfig = appConfigProvider.a();
  }

  private NotificationPresenterMembersInjector(
      javax.a.a_2<ConfigPresenter> appConfigProvider) {
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  public static a.a_2<NotificationPresenter> create(
      javax.a.a_2<ConfigPresenter> appConfigProvider) {
    return new NotificationPresenterMembersInjector(appConfigProvider);
  }
}
