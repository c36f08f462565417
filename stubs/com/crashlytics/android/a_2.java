// Stand-in for Crashlytics' static calls under the obfuscated name com.crashlytics.android.a_2:
// a(Throwable) = logException, a(String) = log. Crash reporting is not rebuilt: nothing is recorded.
package com.crashlytics.android;

public final class a_2 {
    private a_2() {
    }

    public static void a(Throwable throwable) {
    }

    public static void a(String message) {
    }
}
