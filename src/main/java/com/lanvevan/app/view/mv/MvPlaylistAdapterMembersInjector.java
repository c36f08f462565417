/*
 * Copies three presenters from their Dagger providers into MvPlaylistAdapter's package-visible
 * fields. The injector is built only through create and fills the fields in a single injectMembers
 * call. The adapter reads these fields in addPlaylists and onDataChanged, so injection has to
 * happen before either runs.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MvPlaylistAdapterMembersInjector implements MembersInjector {
  private final Provider<AdPresenter> presenterProvider;
  private final Provider<ConfigPresenter> configPresenterProvider;
  private final Provider<MvPlayerPresenter> playerPresenterProvider;

  @Override
  public final void injectMembers(Object paramObject){
    MvPlaylistAdapter instance = (MvPlaylistAdapter) paramObject;
    // A null target fails at once instead of leaving fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each field takes whatever its provider returns on this call; whether that instance is
      // shared across adapters depends on the binding.
      instance.adPresenter = this.presenterProvider.get();
      instance.configPresenter = this.configPresenterProvider.get();
      instance.playerPresenter = this.playerPresenterProvider.get();
    }
  }

  private MvPlaylistAdapterMembersInjector(Provider<AdPresenter> paramProvider1, Provider<ConfigPresenter> paramProvider2, Provider<MvPlayerPresenter> paramProvider3){
    // These asserts run only with JVM assertions enabled; otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert paramProvider1 != null;
    this.presenterProvider = paramProvider1;
    assert paramProvider2 != null;
    this.configPresenterProvider = paramProvider2;
    assert paramProvider3 != null;
    this.playerPresenterProvider = paramProvider3;
  }

  /**
   * The sole way to build the injector, since the constructor is private.
   */
  public static MembersInjector<MvPlaylistAdapter> create(Provider<AdPresenter> paramProvider1, Provider<ConfigPresenter> paramProvider2, Provider<MvPlayerPresenter> paramProvider3){
    return new MvPlaylistAdapterMembersInjector(paramProvider1, paramProvider2, paramProvider3);
  }
}
