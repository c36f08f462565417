// Stand-in for Crashlytics' internal model SignalData (obfuscated com.crashlytics.android.c.a.a.e), a
// field type of the first-commit d_2 (SessionEventData); nothing uses its contents.
package com.crashlytics.android.c.a.a;

public final class e {
}
