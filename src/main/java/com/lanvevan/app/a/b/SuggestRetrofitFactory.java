package com.lanvevan.app.a.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The base URL is fixed in NetworkModule, unlike the API Retrofit, so preferences do not affect
 * it.
 */
public final class SuggestRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    // Gets a client from the provider on every call, and with it a new cache and connection pool.
    return Preconditions.checkNotNull(
        NetworkModule.provideSuggestRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private SuggestRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new SuggestRetrofitFactory(module, okHttpClientProvider);
  }
}
