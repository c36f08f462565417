/*
 * Dagger calls this injector to fill Fragment's downloadPresenter field from a provider. It is
 * built through create and applied by calling injectMembers on each fragment instance.
 */
package com.lanvevan.app.fragment;

import com.lanvevan.app.presenter.MVDownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets Fragment.downloadPresenter from its provider.
 */
public final class FragmentMembersInjector implements MembersInjector<Fragment> {
  /**
   * The provider is read again on each injection; whether every fragment gets the same presenter
   * depends on how the provider is scoped.
   */
  private final Provider<MVDownloadPresenter> downloadPresenterProvider;

  private FragmentMembersInjector(Provider<MVDownloadPresenter> downloadPresenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert downloadPresenterProvider != null;
    this.downloadPresenterProvider = downloadPresenterProvider;
  }

  @Override
  public final void injectMembers(Fragment instance) {
    // A null fragment fails at once with a clear message, instead of failing with a plain
    // NullPointerException on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the package-private field directly, so the field must stay non-private and in
    // this package.
    instance.downloadPresenter = downloadPresenterProvider.get();
  }

  /**
   * The static factory is the only way to build an instance, because the constructor is private.
   */
  public static MembersInjector<Fragment> create(Provider<MVDownloadPresenter> downloadPresenterProvider) {
    return new FragmentMembersInjector(downloadPresenterProvider);
  }
}
