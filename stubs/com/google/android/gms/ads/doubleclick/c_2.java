// Stand-in for the Google Mobile Ads SDK: PublisherAdRequest (obfuscated c_2) and its Builder (c_2.a_2).
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ads.zzlx;

public final class c_2 {
    public final zzlx a;

    public c_2(a_2 builder, byte unused) {
        this.a = builder.a;
    }

    public static final class a_2 {
        /** The request data; zzc(key, value) adds custom targeting. */
        public final zzlx a = new zzlx();
    }
}
