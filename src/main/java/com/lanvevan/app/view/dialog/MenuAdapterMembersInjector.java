/*
 * Fills MenuAdapter's dbManager field from a provider; because the constructor is private,
 * create() is the only way to build one.
 */
package com.lanvevan.app.view.dialog;

import com.lanvevan.app.model.db.DBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuAdapterMembersInjector implements MembersInjector<MenuAdapter> {
  private final Provider<DBManager> dbManagerProvider;

  private MenuAdapterMembersInjector(Provider<DBManager> dbManagerProvider) {
    // This check runs only when assertions are enabled.
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  @Override
  public final void injectMembers(MenuAdapter membersInjectee) {
    if (membersInjectee == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether adapters share one manager depends on the
    // provider.
    membersInjectee.dbManager = dbManagerProvider.get();
  }

  public static MembersInjector<MenuAdapter> create(Provider<DBManager> dbManagerProvider) {
    return new MenuAdapterMembersInjector(dbManagerProvider);
  }
}
