/*
 * Creates a new DBManager on each get call from the application stored in ApplicationModule.
 */
package com.lanvevan.app.a.b;

import com.lanvevan.app.model.db.DBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DbManagerFactory implements Factory<DBManager> {
  private final ApplicationModule module;

  @Override
  public final DBManager get() {
    // Reads the module field directly rather than going through a Context provider, so it needs
    // only the ApplicationModule passed to create.
    return Preconditions.checkNotNull(
        new DBManager(module.application), "Cannot return null from a non-@Nullable @Provides method");
  }

  private DbManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<DBManager> create(ApplicationModule module) {
    return new DbManagerFactory(module);
  }
}
