/*
 * Hands out a brand-new OkHttpClient.Builder on each get call, for a consumer such as
 * OkHttpClientFactory to configure and build.
 */
package com.lanvevan.app.a.b;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  @Override
  public final OkHttpClient.Builder get() {
    // The builder is unconfigured; the cache and timeouts are applied later in
    // NetworkModule.buildClient.
    return Preconditions.checkNotNull(
        NetworkModule.newClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private OkHttpBuilderFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new OkHttpBuilderFactory(module);
  }
}
