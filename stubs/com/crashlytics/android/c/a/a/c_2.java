// Stand-in for Crashlytics' internal model DeviceData (obfuscated com.crashlytics.android.c.a.a.c_2), a
// field type of the first-commit d_2 (SessionEventData); nothing uses its contents.
package com.crashlytics.android.c.a.a;

public final class c_2 {
}
