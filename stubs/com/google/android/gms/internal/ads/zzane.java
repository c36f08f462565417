// Stand-in for the Google Mobile Ads SDK internals: the SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzane {
    private zzane() {
    }

    public static void zzb(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
