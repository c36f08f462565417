package com.lanvevan.app.base;

import android.content.Context;

public final class AppContextHolder {
  // 全局Context
  final Context appContext;

  public AppContextHolder(Context appContext) {
    // Holding the application context rather than the passed one keeps a short-lived context from
    // being retained.
    this.appContext = appContext.getApplicationContext();
  }
}
