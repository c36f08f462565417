// Stand-in for com.crashlytics.android.Crashlytics, the Fabric kit MainApplication starts; crash
// reporting is not rebuilt. Its static logging calls are com.crashlytics.android.a_2.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
