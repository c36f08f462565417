/*
 * Dagger members injector that fills the `presenter` field of an `AutoHeightLayout` with an
 * `MvPlayerPresenter`. Instances are obtained through `create`, and every `injectMembers` call
 * takes a value from the stored provider.
 */
package com.lanvevan.app.utils.keyboard.widget;

import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutoHeightLayoutMembersInjector implements MembersInjector {

  /**
   * Queried once per `injectMembers` call, so whether each layout gets its own presenter depends
   * on how the provider is scoped.
   */
  private final Provider<MvPlayerPresenter> presenterProvider;

  private AutoHeightLayoutMembersInjector(Provider<MvPlayerPresenter> presenterProvider) {
    // This check runs only when JVM assertions are enabled, so a null provider normally goes
    // unnoticed until injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // A null instance fails fast here. A non-null instance that is not an `AutoHeightLayout` fails
    // with `ClassCastException` on the cast below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((AutoHeightLayout) instance).presenter = presenterProvider.get();
  }

  public static MembersInjector<AutoHeightLayout> create(Provider<MvPlayerPresenter> presenterProvider) {
      return new AutoHeightLayoutMembersInjector(presenterProvider);
  }
}
