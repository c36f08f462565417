/*
 * Fills the presenter field of a BaseSecondActivity from a Provider: create wraps the provider,
 * and injectMembers assigns whatever the provider returns on each call.
 */
package com.lanvevan.app.base;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseSecondActivity_MembersInjector implements MembersInjector<BaseSecondActivity> {
  private final Provider<MvPlayerPresenter> presenterProvider;

  private BaseSecondActivity_MembersInjector(Provider<MvPlayerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(BaseSecondActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BaseSecondActivity> create(Provider<MvPlayerPresenter> presenterProvider) {
    return new BaseSecondActivity_MembersInjector(presenterProvider);
  }
}
