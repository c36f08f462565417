/*
 * Counts activity lifecycle callbacks in static fields to track whether any activity of the app is
 * resumed. It only works after it is registered as the application's ActivityLifecycleCallbacks.
 * Resume and pause callbacks recompute inForeground in updateForeground. They notify
 * CrashFlagManager only when that value changes. Start and stop callbacks go through
 * updateVisibility, which compares started against stopped totals.
 */
package com.lanvevan.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvevan.app.common.CrashFlagManager;

/**
 * Track activity lifecycle for foreground/visibility state changes
 */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ForegroundTracker.class.getSimpleName();
    /**
     * The counters only grow. Their difference is the number of activities currently in that
     * state.
     */
    private static int startedCount = 0;
    private static int stoppedCount = 0;
    private static boolean visible = false;
    private static boolean lastVisible = false;

    private static int resumedCount = 0;
    private static int pausedCount = 0;
    private static boolean inForeground = false;
    private static boolean lastForeground = false;

    private static boolean updateVisibility() {
        // For example, two starts and one stop make this true.
        inForeground = startedCount > stoppedCount;
        if (lastVisible != visible) {
            lastVisible = visible;
        }
        return inForeground;
    }

    /**
     * Public, so callers can recompute the state without any counter changing.
     */
    public static boolean updateForeground() {
        // The old activity's pause comes before the new one's resume, so a switch between
        // activities reports false and then true.
        inForeground = resumedCount > pausedCount;
        // Tracking the last value keeps CrashFlagManager from being called again when the state
        // has not changed.
        if (lastForeground != inForeground) {
            lastForeground = inForeground;
            CrashFlagManager.getInstance().foregroundStatusChanged(inForeground);
        }
        return inForeground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // No lifecycle actions needed on creation
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        updateVisibility();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumedCount;
        updateForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++pausedCount;
        updateForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stoppedCount;
        updateVisibility();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // No lifecycle actions needed on destruction
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // No state saving needed
    }
}
