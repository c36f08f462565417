package com.lanvevan.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.WelcomeActivity;
import com.lanvevan.app.common.EventBusHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as Android starts it, against the stand-in server: the settings point the app's API,
 * the YouTube Data API and suggestions at the server, then the manifest's launcher is started and
 * followed to MainActivity.
 */
public final class AppRunner {
    private static StubServer server;

    private AppRunner() {
    }

    /** The stand-in server, started once on a free loopback port. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port. The server is kept in a static field
                // and shared by every test in the JVM.
                server = new StubServer(0);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Writes the three base-URL settings; the app reads them when it first builds its clients. */
    public static void pointAtServer() {
        String url = server().getBaseUrl();
        // commit() writes at once, so the values are in place before launch() starts the app.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("API_URL", url)
                .putString("YOUTUBE_API_URL", url)
                .putString("SUGGEST_API_URL", url)
                .commit();
    }

    /** Starts the launcher activity of the manifest. */
    public static ActivityController<WelcomeActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest; the activity class is still named
        // explicitly to build it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    /** Points the app at the server, starts the launcher and follows it to MainActivity. */
    public static MainActivity startMain() {
        pointAtServer();
        Activity welcome = launch().get();
        Intent next = null;
        // Up to 60 steps of 100 ms on the looper's clock, 6 s in all, for the splash to start the
        // next activity.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(welcome).getNextStartedActivity();
        }
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher did not hand on to MainActivity: " + next);
        }
        // The looper does not start the next activity by itself; it is built here from the
        // recorded intent.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Gives the app a new event bus, as a new process would have: the bus is static, so screens that
     * earlier tests left open would otherwise still receive (and answer) this test's events. Call it
     * before starting the app.
     */
    public static void freshBus() {
        try {
            // These static field names of EventBusHelper must match it, or this throws
            // IllegalStateException.
            for (String name : new String[] {"bus", "instance"}) {
                Field field = EventBusHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The condition is always checked at least once, even with a timeout of 0.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // A short real sleep gives other threads time to post their answers to the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait counts as failed.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
