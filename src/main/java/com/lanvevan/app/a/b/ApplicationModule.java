/*
 * Holds the application object that the context, database and shared-preference factories read,
 * and wraps SharedPreferences in a PreferenceHelper.
 */
package com.lanvevan.app.a.b;

import android.content.SharedPreferences;

import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.utils.PreferenceHelper;

public class ApplicationModule {

  MainApplication application;

  public ApplicationModule(MainApplication mainApplication) {
    this.application = mainApplication;
  }

  static PreferenceHelper providePrefsHelper(SharedPreferences preferences) {
    return new PreferenceHelper(preferences);
  }

}
