/*
 * Produces a new RetrofitConfigHolder on each get call, wrapping whatever PreferenceHelper its
 * provider returns at that moment.
 */
package com.lanvevan.app.a.b;

import com.lanvevan.app.retrofit.RetrofitConfigHolder;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<RetrofitConfigHolder> {
  private final PresenterModule module;

  private final Provider<PreferenceHelper> prefsProvider;

  @Override
  public final RetrofitConfigHolder get() {
    return Preconditions.checkNotNull(
        new RetrofitConfigHolder(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reachable only through create. The asserts reject null arguments only when Java assertions are
   * enabled; otherwise a null provider surfaces as NullPointerException in get.
   */
  private ApiServiceFactory(PresenterModule module, Provider<PreferenceHelper> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static Factory<RetrofitConfigHolder> create(PresenterModule module, Provider<PreferenceHelper> prefsProvider) {
    return new ApiServiceFactory(module, prefsProvider);
  }
}
