/*
 * Records the app's last known foreground and playing state in a private file, and also serves as
 * an uncaught-exception handler that reports each crash. Callers set isForeground, isPlaying and
 * context, then call saveFlag; foregroundStatusChanged does both steps for the foreground state.
 * Delayed saves are debounced on a Handler and read the fields only when they run. getFlag returns
 * whatever the file holds, or an empty string if it cannot be read.
 */
package com.lanvevan.app.common;

import android.content.Context;
import android.os.Handler;

import com.google.firebase.crash.FirebaseCrash;
import com.lanvevan.app.statistics.FirebaseStatistics;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class CrashFlagManager implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashFlagManager.class.getSimpleName();
    /**
     * Name of the file in the app's private storage; saveFlag overwrites it and getFlag reads it
     * back.
     */
    private static final String CRASH_FLAG_FILE = "flying_record";

    /**
     * Read by the write runnable when it runs, not when saveFlag is called, so a change made
     * inside the 500 ms window is what gets written.
     */
    public boolean isForeground;
    public boolean isPlaying;

    /**
     * Must be set before anything is written or read. While it is null the write runnable does
     * nothing, and getFlag fails inside its try and returns "".
     */
    public Context context;
    private static CrashFlagManager instance = null;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * creates the singleton.
     */
    private Handler handler = new Handler();
    private java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * The write task waiting on handler, or null. Repeated delayed saves share it, so a burst of
     * calls collapses into one write.
     */
    private Runnable pendingRunnable;

    /**
     * Lazily creates the single instance; synchronized so that two threads calling at once get the
     * same object.
     */
    public static synchronized CrashFlagManager getInstance() {
        if (instance == null) {
            instance = new CrashFlagManager();
        }
        return instance;

    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        new StringBuilder("uncaughtException thread:").append(thread.getId()).append(" excpetion:")
                .append(throwable.getMessage());
        // The first frame is read only when a trace exists, since an empty trace has no element 0.
        if (throwable.getStackTrace().length > 0) {
            String stack = throwable.getStackTrace()[0].toString();
            String message = throwable.getMessage();
            // This one tagmanager failure is additionally counted as a statistics action. Every
            // throwable, matching or not, is then reported below.
            if (stack != null && message != null && message.contains("Results have already been set")
                    && stack.contains("com.google.android.gms.tagmanager")) {
                FirebaseStatistics.logAction("tagmanager_crash");
            }
        }
        FirebaseCrash.a(throwable);
        com.crashlytics.android.a_2.a(throwable);
    }

    private CrashFlagManager() {
    }

    /**
     * immediate writes an empty flag synchronously. Otherwise the flag is "crash_fg"/"crash_bg"
     * plus "_play"/"_idle", for example "crash_fg_play". The write is debounced by 500 ms and
     * reads the state fields when it runs. A runnable that is still pending is reused by later
     * delayed saves; an immediate save cancels it first.
     */
    public void saveFlag(final boolean immediate) {

        // An immediate save must not leave a delayed write pending, or that write would later
        // replace the empty flag with a state flag.
        if (immediate && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
            pendingRunnable = null;
        }
        // A runnable still pending here always comes from a delayed call, because the immediate
        // path clears the field, so it writes a state flag.
        if (pendingRunnable == null) {
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    // With a null context nothing is written and pendingRunnable is not cleared,
                    // so later delayed saves repost this same runnable.
                    if (context != null) {
                        String flag = "";
                        // Example: isForeground true and isPlaying false give "crash_fg_idle"; an
                        // immediate save keeps flag as "".
                        if (!immediate) {
                            flag = isForeground ? "crash_fg" : "crash_bg";
                            if (isPlaying) {
                                flag += "_play";
                            } else {
                                flag += "_idle";
                            }
                        }

                        // Failures while opening or writing are swallowed and not reported.
                        try {
                            new StringBuilder("refreshFlag: ").append(flag);
                            // MODE_PRIVATE replaces the file, so it only ever holds the latest
                            // flag.
                            FileOutputStream fos = context.openFileOutput(CRASH_FLAG_FILE, context.MODE_PRIVATE);

                            fos.write(flag.getBytes());
                            fos.flush();
                            fos.close();
                        } catch (Throwable e) {
                        }
                        pendingRunnable = null;
                    }
                }
            };
        }

        // An immediate save runs on the calling thread instead of waiting on handler.
        if (immediate) {
            pendingRunnable.run();
            pendingRunnable = null;
        } else {
            // Removing before reposting restarts the delay, so a burst of calls writes once, 500
            // ms after the last call.
            handler.removeCallbacks(pendingRunnable);
            handler.postDelayed(pendingRunnable, 500L);
        }
    }

    /**
     * Returns "" when the file is missing or unreadable, or when context is null.
     */
    public String getFlag() {
        String result = "";
        try {
            FileInputStream fis = context.openFileInput(CRASH_FLAG_FILE);
            // Reads in 32-byte chunks. Each chunk is decoded separately, which keeps the text
            // intact because every flag saveFlag writes is ASCII.
            byte[] buf = new byte[32];
            StringBuilder sb = new StringBuilder("");
            int len = 0;
            while ((len = fis.read(buf)) > 0) {
                sb.append(new String(buf, 0, len));
            }
            result = sb.toString();
            fis.close();
            new StringBuilder("getFlag: ").append(result);
        } catch (Throwable e) {

        }

        return result;
    }

    /**
     * Called by ForegroundTracker on each foreground/background transition; the flag file follows
     * the new state.
     */
    public void foregroundStatusChanged(boolean foreground) {
        // Stores the value first so that the delayed write picks it up, together with whatever
        // isPlaying holds when the write runs.
        isForeground = foreground;
        saveFlag(false);
    }

    public static void log(String msg) {
        new StringBuilder("log:").append(msg);
        FirebaseCrash.a(msg);
        com.crashlytics.android.a_2.a(msg);
    }
}
