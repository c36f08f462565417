/*
 * Produces an OkHttpClient by passing a builder and a Cache from its providers into
 * NetworkModule.buildClient, which adds the cache and the 20-second timeouts.
 */
package com.lanvevan.app.a.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private final Provider<Cache> cacheProvider;

  @Override
  public final OkHttpClient get() {
    // The builder is fetched before the cache. buildClient sets the options on the supplied
    // builder itself and then calls build, so each get yields a new client.
    return Preconditions.checkNotNull(
        NetworkModule.buildClient(builderProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only create reaches this. The null asserts act only when assertions are enabled.
   */
  private OkHttpClientFactory(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<OkHttpClient.Builder> builderProvider, Provider<Cache> cacheProvider) {
    return new OkHttpClientFactory(module, builderProvider, cacheProvider);
  }
}
