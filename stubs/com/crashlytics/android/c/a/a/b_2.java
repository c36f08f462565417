// Stand-in for Crashlytics' internal model CustomAttributeData (obfuscated com.crashlytics.android.c.a.a.b_2), a
// field type of the first-commit d_2 (SessionEventData); nothing uses its contents.
package com.crashlytics.android.c.a.a;

public final class b_2 {
}
