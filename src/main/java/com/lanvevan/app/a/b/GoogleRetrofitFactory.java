/*
 * Wraps NetworkModule.provideGoogleRetrofit as a Dagger factory, building a new Retrofit on every
 * get call from the current preference helper and OkHttp client.
 */
package com.lanvevan.app.a.b;

import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Points at googleapis.com (or the YOUTUBE_API_URL setting) with an RxJava2 adapter.
 */
public final class GoogleRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    // Unlike the API variant, the chosen base URL is not stored anywhere. A changed
    // YOUTUBE_API_URL takes effect on the next get, and a value that fails the validity check
    // falls back to the built-in host each time.
    return Preconditions.checkNotNull(
        NetworkModule.provideGoogleRetrofit(prefsProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private GoogleRetrofitFactory(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new GoogleRetrofitFactory(module, prefsProvider, okHttpClientProvider);
  }
}
