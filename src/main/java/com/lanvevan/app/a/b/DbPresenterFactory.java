/*
 * Supplies MvListPresenter instances, each built from the DBManager that its provider returns at
 * the time get is called.
 */
package com.lanvevan.app.a.b;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MvListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbPresenterFactory implements Factory<MvListPresenter> {
  private final PresenterModule module;

  private final Provider<DBManager> dbManagerProvider;

  @Override
  public final MvListPresenter get() {
    // A new presenter is made on each call. The null check cannot trigger, because the value comes
    // straight from new.
    return Preconditions.checkNotNull(
        new MvListPresenter(dbManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * These asserts run only when assertions are enabled.
   */
  private DbPresenterFactory(PresenterModule module, Provider<DBManager> dbManagerProvider) {
    assert module != null;
    this.module = module;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static Factory<MvListPresenter> create(PresenterModule module, Provider<DBManager> dbManagerProvider) {
    return new DbPresenterFactory(module, dbManagerProvider);
  }
}
