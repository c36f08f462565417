/*
 * Sets VideoControlView's playPresenter and mvPresenter from two Dagger providers when
 * injectMembers is called with that view. create is the only entry point, and a null target throws
 * before any field is touched.
 */
package com.lanvevan.app.view.mv;

import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VideoControlViewMembersInjector implements MembersInjector {
  private final Provider<MvPlayerPresenter> playerPresenterProvider;
  private final Provider<MVPresenter> mvPresenterProvider;

  @Override
  public final void injectMembers(Object paramObject){
    VideoControlView instance = (VideoControlView) paramObject;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each provider's get runs once per injection, and the two assignments do not depend on each
      // other's order.
      instance.playPresenter = this.playerPresenterProvider.get();
      instance.mvPresenter = this.mvPresenterProvider.get();
    }
  }

  private VideoControlViewMembersInjector(Provider<MvPlayerPresenter> paramProvider1, Provider<MVPresenter> paramProvider2){
    // The asserts check the providers only when JVM assertions are enabled.
    assert paramProvider1 != null;
    this.playerPresenterProvider = paramProvider1;
    assert paramProvider2 != null;
    this.mvPresenterProvider = paramProvider2;
  }

  /**
   * Argument order is player provider first, then MV provider, matching the constructor.
   */
  public static MembersInjector<VideoControlView> create(Provider<MvPlayerPresenter> paramProvider1, Provider<MVPresenter> paramProvider2){
    return new VideoControlViewMembersInjector(paramProvider1, paramProvider2);
  }
}
