/*
 * Returns the application's default SharedPreferences through Android's PreferenceManager, using
 * the application held by ApplicationModule as the context.
 */
package com.lanvevan.app.a.b;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  @Override
  public final SharedPreferences get() {
    // Android resolves the default preferences file from the given context's package, so every get
    // call reads and writes the same stored data.
    return Preconditions.checkNotNull(
        PreferenceManager.getDefaultSharedPreferences(module.application), "Cannot return null from a non-@Nullable @Provides method");
  }

  private SharedPreferencesFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new SharedPreferencesFactory(module);
  }
}
