/*
 * Builds MVPresenter objects that need three distinct Retrofit instances, plus a context,
 * preference helper and database manager. create takes the Retrofit providers in one order, the
 * private constructor in another, and get passes them to MVPresenter in a third. Each step
 * therefore reorders them by parameter name.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MVPresenterFactory implements Factory<MVPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Retrofit> apiRetrofitProvider;

  private final Provider<Retrofit> googleRetrofitProvider;

  private final Provider<Retrofit> suggestRetrofitProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<DBManager> dbManagerProvider;

  /**
   * Each call evaluates all six providers left to right and returns a brand-new presenter.
   */
  @Override
  public final MVPresenter get() {
    // All three are Retrofit, so the compiler won't catch it if they are swapped. MVPresenter
    // takes google (main), api (remote), suggest (fallback), or requests go to the wrong host.
    return Preconditions.checkNotNull(
        new MVPresenter(contextProvider.get(), googleRetrofitProvider.get(), apiRetrofitProvider.get(), suggestRetrofitProvider.get(), prefsProvider.get(), dbManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor order is api, google, suggest, and create maps its own parameters into this
   * order.
   */
  private MVPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> googleRetrofitProvider, Provider<Retrofit> suggestRetrofitProvider, Provider<PreferenceHelper> prefsProvider, Provider<DBManager> dbManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiRetrofitProvider != null;
    this.apiRetrofitProvider = apiRetrofitProvider;
    assert googleRetrofitProvider != null;
    this.googleRetrofitProvider = googleRetrofitProvider;
    assert suggestRetrofitProvider != null;
    this.suggestRetrofitProvider = suggestRetrofitProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert dbManagerProvider != null;
    this.dbManagerProvider = dbManagerProvider;
  }

  /**
   * Takes the Retrofit providers as suggest, api, google, the order the component passes them.
   */
  public static Factory<MVPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<Retrofit> suggestRetrofitProvider, Provider<Retrofit> apiRetrofitProvider, Provider<Retrofit> googleRetrofitProvider, Provider<PreferenceHelper> prefsProvider, Provider<DBManager> dbManagerProvider) {
    // Example: create(m, c, s, a, g, p, d) calls the constructor with (m, c, a, g, s, p, d), and
    // get then passes g, a, s to MVPresenter in that order.
    return new MVPresenterFactory(module, contextProvider, apiRetrofitProvider, googleRetrofitProvider, suggestRetrofitProvider, prefsProvider, dbManagerProvider);
  }
}
