/*
 * Dagger members injector that fills the three injected fields of a CreateMenuDialog from their
 * providers. create() is the factory Dagger calls, and injectMembers reads each provider once per
 * call, so whether the values are shared depends on the providers' scope. The constructor asserts
 * only run when assertions are enabled.
 */
package com.lanvevan.app.view.dialog;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreateMenuDialog_MembersInjector implements MembersInjector<CreateMenuDialog> {
  private final Provider<DBManager> dbManagerProvider;

  private final Provider<MVPresenter> presenterProvider;

  private final Provider<MvPlayerPresenter> collectionPresenterProvider;

  @Override
  public void injectMembers(CreateMenuDialog dialog) {
    // Rejects a null target before any provider is read, so no provider is called for nothing.
    if (dialog == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    dialog.dbManager = this.dbManagerProvider.get();
    dialog.mvPresenter = this.presenterProvider.get();
    // The MvPlayerPresenter provider fills the field named menuRepository.
    dialog.menuRepository = this.collectionPresenterProvider.get();
  }

  private CreateMenuDialog_MembersInjector(Provider<DBManager> dbManagerProvider, Provider<MVPresenter> presenterProvider, Provider<MvPlayerPresenter> collectionPresenterProvider) {
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert collectionPresenterProvider != null;
    this.collectionPresenterProvider = collectionPresenterProvider;
  }

  public static MembersInjector<CreateMenuDialog> create(Provider<DBManager> dbManagerProvider, Provider<MVPresenter> presenterProvider, Provider<MvPlayerPresenter> collectionPresenterProvider) {
    return new CreateMenuDialog_MembersInjector(dbManagerProvider, presenterProvider, collectionPresenterProvider);
  }
}
