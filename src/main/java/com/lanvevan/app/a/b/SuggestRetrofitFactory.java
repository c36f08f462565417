/*
 * Wraps NetworkModule.provideSuggestRetrofit as a Dagger factory, building a new Retrofit on each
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
 * The base URL is Google Suggest unless the SUGGEST_API_URL setting names another.
 */
public final class SuggestRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<PreferenceHelper> prefsProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  @Override
  public final Retrofit get() {
    // The URL is chosen on each call and is not stored. Like the Google one, this Retrofit carries
    // both the Gson converter and the RxJava2 call adapter.
    return Preconditions.checkNotNull(
        NetworkModule.provideSuggestRetrofit(prefsProvider.get(), okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so create is the only entry point. The asserts check the arguments only when
   * assertions are enabled.
   */
  private SuggestRetrofitFactory(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<PreferenceHelper> prefsProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new SuggestRetrofitFactory(module, prefsProvider, okHttpClientProvider);
  }
}
