// Stand-in for the Google Mobile Ads SDK: VideoOptions (obfuscated h) and its Builder (h.a_2).
package com.google.android.gms.ads;

public final class h {
    public final boolean startMuted;

    public h(a_2 builder, byte unused) {
        this.startMuted = builder.a;
    }

    public static final class a_2 {
        /** start muted */
        public boolean a = true;
    }
}
