/*
 * Sets VideoFullControlView's playPresenter and mvPresenter from two Dagger providers when
 * injectMembers is called with that view. create is the only way to build it, and a null target
 * throws before any field is assigned.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoFullControlViewMembersInjector implements MembersInjector {
  private final Provider<MvPlayerPresenter> playerPresenterProvider;
  private final Provider<MVPresenter> mvPresenterProvider;

  @Override
  public final void injectMembers(Object paramObject){
    VideoFullControlView instance = (VideoFullControlView) paramObject;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each provider is asked once per injection; the view gets whatever instance the binding
      // supplies.
      instance.playPresenter = this.playerPresenterProvider.get();
      instance.mvPresenter = this.mvPresenterProvider.get();
    }
  }

  private VideoFullControlViewMembersInjector(Provider<MvPlayerPresenter> paramProvider1, Provider<MVPresenter> paramProvider2){
    // The asserts guard the providers only when JVM assertions are enabled.
    assert paramProvider1 != null;
    this.playerPresenterProvider = paramProvider1;
    assert paramProvider2 != null;
    this.mvPresenterProvider = paramProvider2;
  }

  /**
   * Providers are taken as player first, then MV, matching the constructor order.
   */
  public static MembersInjector<VideoFullControlView> create(Provider<MvPlayerPresenter> paramProvider1, Provider<MVPresenter> paramProvider2){
    return new VideoFullControlViewMembersInjector(paramProvider1, paramProvider2);
  }
}
