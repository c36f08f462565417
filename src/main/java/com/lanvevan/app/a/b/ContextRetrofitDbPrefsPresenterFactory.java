/*
 * Constructs a new MVDownloadPresenter on each get call. It draws a context, Retrofit instance,
 * database manager and preference helper from the providers that create stores.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVDownloadPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContextRetrofitDbPrefsPresenterFactory implements Factory<MVDownloadPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  /**
   * Any Retrofit provider fits this type, so which host the presenter's Retrofit targets is
   * decided only by the provider passed to create.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DBManager> dbManagerProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  @Override
  public final MVDownloadPresenter get() {
    // The arguments follow the same order as this factory's fields and constructor parameters, and
    // the providers are queried left to right in that order.
    return Preconditions.checkNotNull(
        new MVDownloadPresenter(contextProvider.get(), retrofitProvider.get(), dbManagerProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so create is the only entry point. The asserts run only with assertions enabled;
   * otherwise a null provider surfaces in get.
   */
  private ContextRetrofitDbPrefsPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider, Provider<PreferenceHelper> prefsProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static Factory<MVDownloadPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider, Provider<PreferenceHelper> prefsProvider) {
    return new ContextRetrofitDbPrefsPresenterFactory(module, contextProvider, retrofitProvider, dbManagerProvider, prefsProvider);
  }
}
