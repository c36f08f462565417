/*
 * Provides ConfigPresenter objects, constructing a new one on each get call from the context,
 * preference helper and Retrofit that its providers currently return.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ContextRetrofitPrefsPresenterFactory implements Factory<ConfigPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  /**
   * The host of this Retrofit is set only by what create receives. Swapping in another Retrofit
   * provider compiles without error.
   */
  private final Provider<Retrofit> retrofitProvider;

  @Override
  public final ConfigPresenter get() {
    // The providers are invoked left to right, context then preferences then Retrofit, matching
    // this class's constructor parameter order.
    return Preconditions.checkNotNull(
        new ConfigPresenter(contextProvider.get(), prefsProvider.get(), retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only create calls this. The asserts reject nulls only when assertions are enabled.
   */
  private ContextRetrofitPrefsPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<ConfigPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider, Provider<Retrofit> retrofitProvider) {
    return new ContextRetrofitPrefsPresenterFactory(module, contextProvider, prefsProvider, retrofitProvider);
  }
}
