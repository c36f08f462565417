/*
 * Dagger MembersInjector for DiscoverAdapter. create stores three providers, and injectMembers
 * takes one value from each and writes it into the adapter's presenter, configPresenter and
 * playerManager fields.
 */
package com.lanvevan.app.view.discover;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoverAdapterInjector implements MembersInjector<DiscoverAdapter> {
  private final Provider<AdPresenter> presenterProvider;
  private final Provider<ConfigPresenter> configPresenterProvider;
  private final Provider<MvPlayerPresenter> playerManagerProvider;

  private DiscoverAdapterInjector(
      Provider<AdPresenter> presenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MvPlayerPresenter> playerManagerProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails later in injectMembers with a NullPointerException.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert configPresenterProvider != null;
    this.configPresenterProvider = configPresenterProvider;
    assert playerManagerProvider != null;
    this.playerManagerProvider = playerManagerProvider;
  }

  @Override
  public void injectMembers(DiscoverAdapter instance) {
    // A null target is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on how those
    // providers are scoped.
    instance.presenter = presenterProvider.get();
    instance.configPresenter = configPresenterProvider.get();
    instance.playerManager = playerManagerProvider.get();
  }

  public static MembersInjector<DiscoverAdapter> create(
      Provider<AdPresenter> presenterProvider,
      Provider<ConfigPresenter> configPresenterProvider,
      Provider<MvPlayerPresenter> playerManagerProvider) {
    return new DiscoverAdapterInjector(presenterProvider, configPresenterProvider, playerManagerProvider);
  }
}
