/*
 * Serializable size value that copies two ints from an internal size constant. The constructor is
 * private, so the five preset constants are the only instances. Equality and hashing look only at
 * the two copied ints.
 */
package com.facebook.ads;

import java.io.Serializable;

public final class e implements Serializable {

    @Deprecated
    public static final e a = new e(com.facebook.ads.internal.r.g.BANNER_320_50);

    public static final e b = new e(com.facebook.ads.internal.r.g.INTERSTITIAL);

    public static final e c = new e(com.facebook.ads.internal.r.g.BANNER_HEIGHT_50);

    public static final e d = new e(com.facebook.ads.internal.r.g.BANNER_HEIGHT_90);

    public static final e e = new e(com.facebook.ads.internal.r.g.RECTANGLE_HEIGHT_250);

    final int f;
    final int g_3;

    /**
     * The constructor reads the internal constant's own f and g fields, so two presets built from
     * internal constants with equal fields compare equal.
     */
    private e(com.facebook.ads.internal.r.g adSize) {
        this.f = adSize.f;
        this.g_3 = adSize.g;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        e adSize = (e) o;

        return this.f == adSize.f && this.g_3 == adSize.g_3;
    }

    @Override
    public final int hashCode() {
        // The fields are combined with the usual 31 multiplier: for f=2 and g=3 the hash is
        // 31*2+3=65.
        int result = f;
        result = 31 * result + g_3;
        return result;
    }
}
