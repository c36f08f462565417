/*
 * Dagger MembersInjector for PlayWindow that fills its presenter field with an MVPresenter and its
 * playerManager field with an MvPlayerPresenter. Each value comes from a provider stored by
 * create.
 */
package com.lanvevan.app.view.discover;

import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayWindowInjector implements MembersInjector<PlayWindow> {
  private final Provider<MVPresenter> presenterProvider;
  private final Provider<MvPlayerPresenter> playerManagerProvider;

  private PlayWindowInjector(
      Provider<MVPresenter> presenterProvider,
      Provider<MvPlayerPresenter> playerManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert playerManagerProvider != null;
    this.playerManagerProvider = playerManagerProvider;
  }

  @Override
  public void injectMembers(PlayWindow instance) {
    // A null target throws NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly from this class, so in PlayWindow they must stay visible to the
    // package.
    instance.presenter = presenterProvider.get();
    instance.playerManager = playerManagerProvider.get();
  }

  public static MembersInjector<PlayWindow> create(
      Provider<MVPresenter> presenterProvider,
      Provider<MvPlayerPresenter> playerManagerProvider) {
    return new PlayWindowInjector(presenterProvider, playerManagerProvider);
  }
}
