/*
 * Fills four fields of a SearchView from providers: dataRepository from the AdPresenter provider,
 * dbManager from the DBManager provider, presenter from the MVPresenter provider and searchTask
 * from the MvPlayerPresenter provider. create builds the injector, and injectMembers reads every
 * provider on each call.
 */
package com.lanvevan.app.view.search;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewMembersInjector implements MembersInjector<SearchView> {
  private final Provider<AdPresenter> searchPresenterProvider;
  private final Provider<DBManager> dbManagerProvider;
  private final Provider<MVPresenter> mvPresenterProvider;
  private final Provider<MvPlayerPresenter> historyPresenterProvider;

  /**
   * SearchViewActivity.initData runs this right after binding, before it uses presenter and
   * dbManager.
   */
  @Override
  public void injectMembers(SearchView instance) {
    // A null view throws before any provider is read, so no field is left partly set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.dataRepository = this.searchPresenterProvider.get();
      instance.dbManager = this.dbManagerProvider.get();
      instance.presenter = this.mvPresenterProvider.get();
      instance.searchTask = this.historyPresenterProvider.get();
    }
  }

  private SearchViewMembersInjector(Provider<AdPresenter> searchPresenterProvider, Provider<DBManager> dbManagerProvider, Provider<MVPresenter> mvPresenterProvider, Provider<MvPlayerPresenter> historyPresenterProvider) {
    // Each assert runs only with assertions enabled; without them a null provider is kept and
    // fails when injectMembers calls get.
    assert searchPresenterProvider != null;

    this.searchPresenterProvider = searchPresenterProvider;
    assert dbManagerProvider != null;

    this.dbManagerProvider = dbManagerProvider;
    assert mvPresenterProvider != null;

    this.mvPresenterProvider = mvPresenterProvider;
    assert historyPresenterProvider != null;

    this.historyPresenterProvider = historyPresenterProvider;
  }

  public static MembersInjector<SearchView> create(Provider<AdPresenter> searchPresenterProvider, Provider<DBManager> dbManagerProvider, Provider<MVPresenter> mvPresenterProvider, Provider<MvPlayerPresenter> historyPresenterProvider) {
    return new SearchViewMembersInjector(searchPresenterProvider, dbManagerProvider, mvPresenterProvider, historyPresenterProvider);
  }
}
