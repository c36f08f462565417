/*
 * Exposes the MainApplication held by ApplicationModule as the Context dependency, reading the
 * field again on each get call.
 */
package com.lanvevan.app.a.b;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  @Override
  public final Context get() {
    // If the module was built with a null application, this throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  private ContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(ApplicationModule module) {
    return new ContextFactory(module);
  }
}
