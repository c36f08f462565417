/*
 * Adapts NetworkModule.provideApiRetrofit to Dagger's Factory. Each get reads the current
 * preference helper and OkHttp client from their providers and builds a new Retrofit aimed at the
 * API host.
 */
package com.lanvevan.app.a.b;

import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    // provideApiRetrofit chooses the base URL and can also overwrite NetworkModule's static
    // baseUrl, so calling get can change what later calls use.
    return Preconditions.checkNotNull(
        NetworkModule.provideApiRetrofit(prefsProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ApiRetrofitFactory(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiRetrofitFactory(module, prefsProvider, okHttpClientProvider);
  }
}
