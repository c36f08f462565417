package com.lanvevan.app.activity;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

/**
 * Fills the presenter and database fields of a WelcomeActivity from one provider each, fetching a
 * value from every provider on each injection.
 */
public final class WelcomeActivityMembersInjector implements a.a_2<WelcomeActivity> {
  private final javax.a.a_2<AdPresenter> adPresenterProvider;

  private final javax.a.a_2<ConfigPresenter> themePresenterProvider;

  private final javax.a.a_2<DBManager> dbManagerProvider;

  private final javax.a.a_2<MVPresenter> mvPresenterProvider;

  private final javax.a.a_2<MvPlayerPresenter> mvPlayPresenterProvider;

  private final javax.a.a_2<NotificationPresenter> configPresenterProvider;

  @Override
public final void injectMembers(WelcomeActivity instance) {
    // A null target is rejected up front, so no provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes whatever its provider returns at this moment; the field names do not match
    // the provider names one for one.
    instance.adPresenter = adPresenterProvider.a();
    instance.configPresenter = themePresenterProvider.a();
    instance.dbManager = dbManagerProvider.a();
    instance.mvPresenter = mvPresenterProvider.a();
    instance.playerPresenter = mvPlayPresenterProvider.a();
    // The provider named for config feeds notificationPresenter, while themePresenterProvider
    // feeds configPresenter.
    instance.notificationPresenter = configPresenterProvider.a();
  }

/**
 * The asserts only run when assertions are enabled, so a null provider may otherwise surface only
 * at injection time.
 */
private WelcomeActivityMembersInjector(javax.a.a_2<AdPresenter> adPresenterProvider,
      javax.a.a_2<ConfigPresenter> themePresenterProvider,
      javax.a.a_2<DBManager> dbManagerProvider,
      javax.a.a_2<MVPresenter> mvPresenterProvider,
      javax.a.a_2<MvPlayerPresenter> mvPlayPresenterProvider,
      javax.a.a_2<NotificationPresenter> configPresenterProvider) {  assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;    assert themePresenterProvider != null;
    this.themePresenterProvider = themePresenterProvider;    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;    assert mvPresenterProvider != null;
    this.mvPresenterProvider = mvPresenterProvider;    assert mvPlayPresenterProvider != null;
    this.mvPlayPresenterProvider = mvPlayPresenterProvider;    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;  }

  /**
   * Provider order here must match the constructor order, or fields receive presenters of the
   * wrong type.
   */
  public static a.a_2<WelcomeActivity> create(javax.a.a_2<AdPresenter> adPresenterProvider,
      javax.a.a_2<ConfigPresenter> themePresenterProvider,
      javax.a.a_2<DBManager> dbManagerProvider,
      javax.a.a_2<MVPresenter> mvPresenterProvider,
      javax.a.a_2<MvPlayerPresenter> mvPlayPresenterProvider,
      javax.a.a_2<NotificationPresenter> configPresenterProvider) {    return new WelcomeActivityMembersInjector(adPresenterProvider, themePresenterProvider, dbManagerProvider, mvPresenterProvider, mvPlayPresenterProvider, configPresenterProvider);
  }
}
