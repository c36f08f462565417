package com.lanvevan.app.utils;

import android.content.Context;

/**
 * Start-up hook called by WelcomeActivity once the first-run data is in place. Everything the
 * start needs is already set up by MainApplication, so there is nothing left to do here.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    /**
     * Does nothing, and context is never read.
     */
    public static void init(Context context) {
    }
}
