/*
 * Makes a fresh AdPresenter on every get call from the current Context and PreferenceHelper values
 * of its providers.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.utils.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextPrefsPresenterFactory implements Factory<AdPresenter> {
  private final PresenterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> prefsProvider;

  @Override
  public final AdPresenter get() {
    // The context is fetched before the preferences because Java evaluates arguments left to
    // right. checkNotNull cannot fail on an object just created with new.
    return Preconditions.checkNotNull(
        new AdPresenter(contextProvider.get(), prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only create calls this. The asserts check for null arguments only when assertions are switched
   * on at runtime.
   */
  private ContextPrefsPresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static Factory<AdPresenter> create(PresenterModule module, Provider<Context> contextProvider, Provider<PreferenceHelper> prefsProvider) {
    return new ContextPrefsPresenterFactory(module, contextProvider, prefsProvider);
  }
}
