// Stand-in for the Google Mobile Ads SDK internals: an ad request ready to send.
package com.google.android.gms.internal.ads;

public final class zzjj {
    final zzlw request;

    zzjj(zzlw request) {
        this.request = request;
    }
}
