/*
 * Fills three fields of MenuDialog, the database manager and two presenters, from providers passed
 * to create(); the private constructor makes create() the only entry. Each injectMembers call
 * rejects a null target with a NullPointerException and otherwise asks every provider for a value
 * again.
 */
package com.lanvevan.app.view.dialog;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuDialogMembersInjector implements MembersInjector<MenuDialog> {
  private final Provider<DBManager> dbManagerProvider;
  private final Provider<MVPresenter> presenterProvider;
  private final Provider<MvPlayerPresenter> collectionPresenterProvider;

  private MenuDialogMembersInjector(
      Provider<DBManager> dbManagerProvider,
      Provider<MVPresenter> presenterProvider,
      Provider<MvPlayerPresenter> collectionPresenterProvider) {
    // These asserts run only when assertions are enabled; without them a null provider is stored
    // and throws a NullPointerException on the first injectMembers call.
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert collectionPresenterProvider != null;
    this.collectionPresenterProvider = collectionPresenterProvider;
  }

  @Override
  public final void injectMembers(MenuDialog membersInjectee) {
    if (membersInjectee == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    membersInjectee.dbManager = dbManagerProvider.get();
    membersInjectee.presenter = presenterProvider.get();
    // The MvPlayerPresenter value goes into the field named collectionPresenter.
    membersInjectee.collectionPresenter = collectionPresenterProvider.get();
  }

  public static MembersInjector<MenuDialog> create(
      Provider<DBManager> dbManagerProvider,
      Provider<MVPresenter> presenterProvider,
      Provider<MvPlayerPresenter> collectionPresenterProvider) {
    return new MenuDialogMembersInjector(
        dbManagerProvider, presenterProvider, collectionPresenterProvider);
  }
}
