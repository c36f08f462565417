// Stand-in for the Google Mobile Ads SDK: AdRequest (obfuscated c_2) and its Builder (c_2.a_2).
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzlw;

public final class c_2 {
    /** The error code a listener receives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The request data handed to the ad loader. */
    public final zzlw a;

    c_2(a_2 builder) {
        this.a = new zzlw();
    }

    public static final class a_2 {
        /** build() */
        public final c_2 a() {
            return new c_2(this);
        }
    }
}
