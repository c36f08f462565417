// Stand-in for com.google.firebase.crash.FirebaseCrash under the names the app calls:
// a(Throwable) = report, a(String) = log. Crash reporting is not rebuilt: nothing is recorded.
package com.google.firebase.crash;

public final class FirebaseCrash {
    private FirebaseCrash() {
    }

    /**
     * Records nothing; the real call reports the throwable.
     */
    public static void a(Throwable throwable) {
    }

    public static void a(String message) {
    }
}
