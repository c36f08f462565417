/*
 * Constructs a new MvPlayerPresenter for Dagger on each get call. It uses a context, preference
 * helper, database manager and Retrofit instance fetched from the providers that create stores.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContextPrefsDbRetrofitPresenterFactory implements Factory<MvPlayerPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * The type alone does not say which Retrofit instance this is: API, Google or suggest. That is
   * fixed only by the provider passed to create.
   */
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public final MvPlayerPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in the order context,
    // preferences, database, Retrofit. Keep the presenter constructor's parameter order in mind
    // when editing, because swapping same-typed values would still compile.
    return Preconditions.checkNotNull(
        new MvPlayerPresenter(contextProvider.get(), prefsProvider.get(), dbManagerProvider.get(), retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ContextPrefsDbRetrofitPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider, Provider<DBManager> dbManagerProvider, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<MvPlayerPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider, Provider<DBManager> dbManagerProvider, Provider<Retrofit> retrofitProvider) {
    return new ContextPrefsDbRetrofitPresenterFactory(module, contextProvider, prefsProvider, dbManagerProvider, retrofitProvider);
  }
}
