/*
 * Dagger members injector that fills DBManager's package-private preferences field from a
 * Provider. injectMembers rejects a null target with a NullPointerException, while the static
 * injectPreferences makes the same assignment without that check.
 */
package com.lanvevan.app.model.db;

import com.lanvevan.app.utils.PreferenceHelper;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DBManager_MembersInjector implements MembersInjector<DBManager> {
  private final Provider<PreferenceHelper> preferencesProvider;
  
  public DBManager_MembersInjector(Provider<PreferenceHelper> preferencesProvider) {  
    // The assert only takes effect when assertions are enabled; otherwise a null provider is
    // stored.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DBManager> create(
      Provider<PreferenceHelper> preferencesProvider) {
    return new DBManager_MembersInjector(preferencesProvider);
  }

  @Override
  public final void injectMembers(DBManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(
      DBManager instance, Provider<PreferenceHelper> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
