// Stand-in for the Google Mobile Ads SDK internals: turns request data into a request to send.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzjm {
    private zzjm() {
    }

    public static zzjj zza(Context context, zzlw request) {
        return new zzjj(request);
    }
}
