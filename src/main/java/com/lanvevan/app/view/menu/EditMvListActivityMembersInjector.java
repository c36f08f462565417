/*
 * Fills the presenter fields of an EditMvListActivity from five stored providers. injectMembers
 * sends four providers through the static helpers of BaseActivityMembersInjector for the inherited
 * fields. It then sets menuPresenter itself and, unlike the custom-list injector, writes no
 * downloadPresenter field. The private constructor leaves create as the only way to build one.
 */
package com.lanvevan.app.view.menu;

import com.lanvevan.app.activity.BaseActivityMembersInjector;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.presenter.MvListPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMvListActivityMembersInjector implements MembersInjector<EditMvListActivity> {
  private final Provider<MvPlayerPresenter> playbackPresenterProvider;
  private final Provider<AdPresenter> adPresenterProvider;
  private final Provider<ConfigPresenter> configPresenterProvider;
  private final Provider<MVDownloadPresenter> dataPresenterProvider;
  /**
   * The download-presenter provider is used here only by the base settings helper; this class
   * never calls get on it directly.
   */
  private final Provider<MvListPresenter> settingsPresenterProvider;

  private EditMvListActivityMembersInjector(
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider,
      Provider<MvListPresenter> settingsPresenterProvider) {
    // These run only with assertions enabled; without them a null provider is stored as is.
    assert playbackPresenterProvider != null;
    this.playbackPresenterProvider = playbackPresenterProvider;
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;
    assert dataPresenterProvider != null;
    this.dataPresenterProvider = dataPresenterProvider;
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  @Override
  public void injectMembers(EditMvListActivity instance) {
    // Throws before any helper runs, so a null target never has part of its fields set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivityMembersInjector.injectPlayerPresenter(instance, playbackPresenterProvider);
    BaseActivityMembersInjector.injectAdPresenter(instance, adPresenterProvider);
    BaseActivityMembersInjector.injectConfigPresenter(instance, configPresenterProvider);
    BaseActivityMembersInjector.injectSettingsPresenter(instance, dataPresenterProvider);
    // This is the one field declared on EditMvListActivity that this injector writes, and it comes
    // from the MvListPresenter provider.
    instance.menuPresenter = settingsPresenterProvider.get();
  }

  /**
   * This is the sole public entry point, and it passes the providers through unchanged to the
   * private constructor.
   */
  public static MembersInjector<EditMvListActivity> create(
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider,
      Provider<MvListPresenter> settingsPresenterProvider) {
    return new EditMvListActivityMembersInjector(
        playbackPresenterProvider,
        adPresenterProvider,
        configPresenterProvider,
        dataPresenterProvider,
        settingsPresenterProvider);
  }
}
