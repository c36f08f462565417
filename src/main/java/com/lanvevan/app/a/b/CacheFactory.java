/*
 * Supplies an OkHttp Cache by delegating to NetworkModule.createCache with the current Context, so
 * the cache lives under that context's cache directory.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  @Override
  public final Cache get() {
    // A new Cache object is made on every call, and the size fixed in createCache caps each one at
    // 52,428,800 bytes.
    return Preconditions.checkNotNull(
        NetworkModule.createCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }
}
