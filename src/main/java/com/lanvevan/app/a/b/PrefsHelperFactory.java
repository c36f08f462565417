/*
 * Wraps the SharedPreferences from its provider in a PreferenceHelper through
 * ApplicationModule.providePrefsHelper, building a new helper on every get call.
 */
package com.lanvevan.app.a.b;

import android.content.SharedPreferences;

import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsHelperFactory implements Factory<PreferenceHelper> {
  private final ApplicationModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  @Override
  public final PreferenceHelper get() {
    // providePrefsHelper creates the helper with new, so this null check cannot fire. A null
    // SharedPreferences from the provider is passed straight into the helper's constructor.
    return Preconditions.checkNotNull(
        ApplicationModule.providePrefsHelper(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private PrefsHelperFactory(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static Factory<PreferenceHelper> create(ApplicationModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PrefsHelperFactory(module, preferencesProvider);
  }
}
