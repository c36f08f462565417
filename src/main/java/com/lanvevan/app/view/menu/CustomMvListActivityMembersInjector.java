/*
 * Fills the presenter fields of a CustomMvListActivity from five providers stored at construction.
 * injectMembers passes four providers to the static helpers of BaseActivityMembersInjector for the
 * inherited fields. It then reads two providers itself for the fields declared on the activity.
 * The constructor is private, so create is the only way to obtain an instance.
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

public final class CustomMvListActivityMembersInjector
    implements MembersInjector<CustomMvListActivity> {
  /**
   * Providers are kept as given and read only when injectMembers runs, so each injection asks them
   * for values at that moment.
   */
  private final Provider<MvPlayerPresenter> playbackPresenterProvider;
  private final Provider<AdPresenter> adPresenterProvider;
  private final Provider<ConfigPresenter> configPresenterProvider;
  private final Provider<MVDownloadPresenter> dataPresenterProvider;
  private final Provider<MvListPresenter> settingsPresenterProvider;

  private CustomMvListActivityMembersInjector(
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider,
      Provider<MvListPresenter> settingsPresenterProvider) {
    // These checks run only when assertions are enabled in the JVM; otherwise a null provider is
    // stored without complaint.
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
  public void injectMembers(CustomMvListActivity instance) {
    // Rejecting null first means no field is written on a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set before the activity's own fields. The download-presenter provider
    // is passed to the settings helper here and is read again below for downloadPresenter.
    BaseActivityMembersInjector.injectPlayerPresenter(instance, playbackPresenterProvider);
    BaseActivityMembersInjector.injectAdPresenter(instance, adPresenterProvider);
    BaseActivityMembersInjector.injectConfigPresenter(instance, configPresenterProvider);
    BaseActivityMembersInjector.injectSettingsPresenter(instance, dataPresenterProvider);
    instance.menuPresenter = settingsPresenterProvider.get();
    instance.downloadPresenter = dataPresenterProvider.get();
  }

  /**
   * Stores the arguments in the same roles the constructor takes, with no other checks beyond its
   * assertions.
   */
  public static MembersInjector<CustomMvListActivity> create(
      Provider<MvPlayerPresenter> playbackPresenterProvider,
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MVDownloadPresenter> dataPresenterProvider,
      Provider<MvListPresenter> settingsPresenterProvider) {
    return new CustomMvListActivityMembersInjector(
        playbackPresenterProvider,
        adPresenterProvider,
        configPresenterProvider,
        dataPresenterProvider,
        settingsPresenterProvider);
  }
}
