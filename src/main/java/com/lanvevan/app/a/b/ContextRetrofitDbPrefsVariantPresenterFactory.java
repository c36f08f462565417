/*
 * Builds a new NotificationPresenter on every get call from a context, Retrofit, database manager
 * and preference helper. It uses the same parameter order as
 * ContextRetrofitDbPrefsPresenterFactory.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContextRetrofitDbPrefsVariantPresenterFactory implements Factory<NotificationPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;
  /**
   * Which host this Retrofit targets depends only on the provider given to create, since the API,
   * Google and suggest instances share one type.
   */
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<DBManager> dbManagerProvider;
  private final Provider<PreferenceHelper> prefsProvider;

  @Override
  public final NotificationPresenter get() {
    // The providers are queried left to right: context, Retrofit, database, preferences. The
    // non-null check cannot fail, because the value comes straight from new.
    return Preconditions.checkNotNull(
        new NotificationPresenter(contextProvider.get(), retrofitProvider.get(), dbManagerProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reachable only through create. Each assert checks one argument, but only when the runtime has
   * assertions enabled.
   */
  private ContextRetrofitDbPrefsVariantPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider, Provider<PreferenceHelper> prefsProvider) {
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

  public static Factory<NotificationPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> retrofitProvider, Provider<DBManager> dbManagerProvider, Provider<PreferenceHelper> prefsProvider) {
    return new ContextRetrofitDbPrefsVariantPresenterFactory(module, contextProvider, retrofitProvider, dbManagerProvider, prefsProvider);
  }
}
