/*
 * Fills five dependency fields of a MenuWindow directly from stored providers: a database manager,
 * preferences and three presenters. No base-class helper is involved. Each provider is read once
 * per injectMembers call, in field order, and the private constructor leaves create as the only
 * entry point.
 */
package com.lanvevan.app.view.menu;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuWindowMembersInjector implements MembersInjector<MenuWindow> {
  private final Provider<DBManager> dbManagerProvider;
  private final Provider<AdPresenter> adPresenterProvider;
  private final Provider<MvPlayerPresenter> playbackPresenterProvider;
  private final Provider<PreferenceHelper> settingsProvider;
  private final Provider<MVDownloadPresenter> dataPresenterProvider;

  private MenuWindowMembersInjector(
      Provider<DBManager> dbManagerProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<PreferenceHelper> settingsProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider) {
    // These are active only when assertions are enabled; otherwise nulls are accepted here and
    // surface later at get().
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
    assert playbackPresenterProvider != null;
    this.playbackPresenterProvider = playbackPresenterProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert dataPresenterProvider != null;
    this.dataPresenterProvider = dataPresenterProvider;
  }

  @Override
  public void injectMembers(MenuWindow instance) {
    // Checked before any provider is read, so a null target triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names do not follow the provider types: presenter receives the AdPresenter and
    // dataPresenter receives the MvPlayerPresenter, so match by type when editing.
    instance.dbManager = dbManagerProvider.get();
    instance.presenter = adPresenterProvider.get();
    instance.dataPresenter = playbackPresenterProvider.get();
    instance.prefs = settingsProvider.get();
    instance.downloadPresenter = dataPresenterProvider.get();
  }

  public static MembersInjector<MenuWindow> create(
      Provider<DBManager> dbManagerProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<PreferenceHelper> settingsProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider) {
    return new MenuWindowMembersInjector(
        dbManagerProvider,
        adPresenterProvider,
        playbackPresenterProvider,
        settingsProvider,
        dataPresenterProvider);
  }
}
