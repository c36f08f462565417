package com.lanvevan.app.a.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Points at googleapis.com with an RxJava2 adapter, and takes no settings from preferences.
 */
public final class GoogleRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    // Builds a new Retrofit and client each time it is called.
    return Preconditions.checkNotNull(
        NetworkModule.provideGoogleRetrofit(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private GoogleRetrofitFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new GoogleRetrofitFactory(module, okHttpClientProvider);
  }
}
