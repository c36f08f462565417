/*
 * Fills the ad, config and player presenter fields of an MvAdapter from three stored providers,
 * reading each once per injectMembers call. The private constructor leaves create as the only way
 * to build one.
 */
package com.lanvevan.app.view.menu;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvAdapterMembersInjector implements MembersInjector<MvAdapter> {
  private final Provider<AdPresenter> adPresenterProvider;
  private final Provider<ConfigPresenter> configPresenterProvider;
  private final Provider<MvPlayerPresenter> playbackPresenterProvider;

  private MvAdapterMembersInjector(
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MvPlayerPresenter> playbackPresenterProvider) {
    // These take effect only when assertions are enabled.
    assert adPresenterProvider != null;
    this.adPresenterProvider = adPresenterProvider;
    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;
    assert playbackPresenterProvider != null;
    this.playbackPresenterProvider = playbackPresenterProvider;
  }

  @Override
  public void injectMembers(MvAdapter instance) {
    // Throws before any provider is read, so a null target triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // MvAdapter.setMvList reads adPresenter and configPresenter, so these must be assigned before
    // any list is set.
    instance.adPresenter = adPresenterProvider.get();
    instance.configPresenter = configPresenterProvider.get();
    instance.playbackPresenter = playbackPresenterProvider.get();
  }

  public static MembersInjector<MvAdapter> create(
      Provider<AdPresenter> adPresenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MvPlayerPresenter> playbackPresenterProvider) {
    return new MvAdapterMembersInjector(
        adPresenterProvider, configPresenterProvider, playbackPresenterProvider);
  }
}
