/*
 * Fills the two presenter fields of a SearchPlayListWindow: mvPresenter from the MVPresenter
 * provider, and adPresenter from the AdPresenter provider held as searchPresenterProvider. create
 * builds the injector, and injectMembers reads both providers on each call.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPlayListWindowMembersInjector implements MembersInjector<SearchPlayListWindow> {
  private final Provider<MVPresenter> mvPresenterProvider;
  private final Provider<AdPresenter> searchPresenterProvider;

  @Override
  public void injectMembers(SearchPlayListWindow instance) {
    // Null input throws before either provider is read, so the window is never left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mvPresenter = this.mvPresenterProvider.get();
      instance.adPresenter = this.searchPresenterProvider.get();
    }
  }

  private SearchPlayListWindowMembersInjector(Provider<MVPresenter> mvPresenterProvider, Provider<AdPresenter> searchPresenterProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider shows up at the
    // first injection.
    assert mvPresenterProvider != null;

    this.mvPresenterProvider = mvPresenterProvider;
    assert searchPresenterProvider != null;

    this.searchPresenterProvider = searchPresenterProvider;
  }

  public static MembersInjector<SearchPlayListWindow> create(Provider<MVPresenter> mvPresenterProvider, Provider<AdPresenter> searchPresenterProvider) {
    return new SearchPlayListWindowMembersInjector(mvPresenterProvider, searchPresenterProvider);
  }
}
