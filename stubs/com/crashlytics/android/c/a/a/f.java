// Stand-in for Crashlytics' internal model ThreadData (obfuscated com.crashlytics.android.c.a.a.f), a
// field type of the first-commit d_2 (SessionEventData); nothing uses its contents.
package com.crashlytics.android.c.a.a;

public final class f {
}
