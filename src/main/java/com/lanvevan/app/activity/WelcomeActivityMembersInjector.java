/*
 * Supplies a WelcomeActivity with its six dependencies. Each one is read from the Provider given
 * at creation and written straight into one of the activity's fields. Callers get an instance
 * through create, which stores the providers. They then call injectMembers once the activity
 * exists and before it uses any of those fields.
 */
package com.lanvevan.app.activity;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class WelcomeActivityMembersInjector implements MembersInjector<WelcomeActivity> {
  private final Provider<AdPresenter> adPresenterProvider;

  private final Provider<ConfigPresenter> themePresenterProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<MVPresenter> mvPresenterProvider;

  private final Provider<MvPlayerPresenter> mvPlayPresenterProvider;

  private final Provider<NotificationPresenter> configPresenterProvider;

  @Override
public final void injectMembers(WelcomeActivity instance) {
    // A null activity is rejected up front with NullPointerException, before any provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider's get returns at this call. The provider named
    // themePresenterProvider fills configPresenter and configPresenterProvider fills
    // notificationPresenter, so the pairing follows the types, not the names.
    instance.adPresenter = adPresenterProvider.get();
    instance.configPresenter = themePresenterProvider.get();
    instance.dbManager = dbManagerProvider.get();
    instance.mvPresenter = mvPresenterProvider.get();
    instance.playerPresenter = mvPlayPresenterProvider.get();
    instance.notificationPresenter = configPresenterProvider.get();
  }

/**
 * Private, so instances come only through create. The interleaved asserts check each provider for
 * null only when Java assertions are enabled; otherwise a null provider is stored and fails at the
 * first injectMembers call.
 */
private WelcomeActivityMembersInjector(Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> themePresenterProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<MVPresenter> mvPresenterProvider,
      Provider<MvPlayerPresenter> mvPlayPresenterProvider,
      Provider<NotificationPresenter> configPresenterProvider) {  assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;    assert themePresenterProvider != null;
    this.themePresenterProvider = themePresenterProvider;    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;    assert mvPresenterProvider != null;
    this.mvPresenterProvider = mvPresenterProvider;    assert mvPlayPresenterProvider != null;
    this.mvPlayPresenterProvider = mvPlayPresenterProvider;    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;  }

  public static MembersInjector<WelcomeActivity> create(Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> themePresenterProvider,
      Provider<DBManager> dbManagerProvider,
      Provider<MVPresenter> mvPresenterProvider,
      Provider<MvPlayerPresenter> mvPlayPresenterProvider,
      Provider<NotificationPresenter> configPresenterProvider) {    return new WelcomeActivityMembersInjector(adPresenterProvider, themePresenterProvider, dbManagerProvider, mvPresenterProvider, mvPlayPresenterProvider, configPresenterProvider);
  }
}
