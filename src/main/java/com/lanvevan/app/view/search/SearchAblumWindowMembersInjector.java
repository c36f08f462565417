/*
 * Sets the presenter field of a SearchAblumWindow from an MVPresenter provider; create builds the
 * injector, and injectMembers reads the provider on every call.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.presenter.MVPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAblumWindowMembersInjector implements MembersInjector<SearchAblumWindow> {
  private final Provider<MVPresenter> mvPresenterProvider;

  @Override
  public void injectMembers(SearchAblumWindow instance) {
    // A null window throws NullPointerException before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.presenter = this.mvPresenterProvider.get();
    }
  }

  private SearchAblumWindowMembersInjector(Provider<MVPresenter> mvPresenterProvider) {
    // Checked only when assertions are enabled.
    assert mvPresenterProvider != null;

    this.mvPresenterProvider = mvPresenterProvider;
  }

  public static MembersInjector<SearchAblumWindow> create(Provider<MVPresenter> mvPresenterProvider) {
    return new SearchAblumWindowMembersInjector(mvPresenterProvider);
  }
}
