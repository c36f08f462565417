package com.lanvevan.app;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs {@link StartTour} under Robolectric through JUnitCore and exits with 0 when
 * the tour went through, 1 otherwise (the app's timers would keep the JVM alive).
 */
public final class Launcher {
    private Launcher() {
    }

    public static void main(String[] args) {
        // Only StartTour is run, whatever args are passed.
        Result result = JUnitCore.runClasses(StartTour.class);
        for (Failure failure : result.getFailures()) {
            System.err.println("FAILED: " + failure.getTestHeader());
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "Tour done." : "Tour failed.");
        // Exits explicitly, since the app's timers would keep the JVM alive after the tour ends.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
