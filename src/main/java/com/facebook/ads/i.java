/*
 * Public wrapper around an internal native ad held in field a, which the public constructor builds
 * with the i$2 view predicate. Listener registration adapts internal callbacks to the c_2
 * interface. Loading builds the internal request on the wrapped ad and is guarded so it can run
 * only once. Accessors wrap internal values in small holder classes and return null when the
 * internal value is null, and f wraps each child internal ad in a new i.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.n.d_2$1;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class i implements com.facebook.ads.a_2 {
    public final com.facebook.ads.internal.n.d_2 a;

    public i(Context context, String placementId) {
        this.a = new com.facebook.ads.internal.n.d_2(context, placementId, new i$2());
    }

    /**
     * A null argument leaves any earlier internal listener in place. Otherwise it is replaced by
     * an adapter: internal a() calls c_2.a(ad), b() calls c_2.a(), c() calls c_2.b(ad), and errors
     * are converted with b_2.a before c_2.a(error).
     */
    public final void a(final com.facebook.ads.c_2 nativeAdListener) {
        if (nativeAdListener != null) {
            this.a.d = new com.facebook.ads.internal.n.b_2() {
                @Override
                public final void a() {
                    nativeAdListener.a(i.this);
                }

                @Override
                public final void a(com.facebook.ads.internal.r.c_2 error) {
                    nativeAdListener.a(com.facebook.ads.b_2.a(error));
                }

                @Override
                public final void b() {
                    nativeAdListener.a();
                }

                @Override
                public final void c() {
                    nativeAdListener.b(i.this);
                }
            };
        }
    }

    /**
     * Only the NONE flag is requested; it is converted to the internal flag set, which the d_2$1
     * callback captures.
     */
    public final void a() {
        EnumSet<b_2> enumSet = EnumSet.of(b_2.NONE);
        com.facebook.ads.internal.n.d_2 adImpl = this.a;
        Set<com.facebook.ads.internal.n.c_2> toInternal = b_2.a(enumSet);
        // The f_3 flag makes any second call throw before any state is touched. The start time
        // goes into j_2 before the request is built.
        if (adImpl.f_3) {
            throw new IllegalStateException("loadAd cannot be called more than once");
        }
        adImpl.j_2 = System.currentTimeMillis();
        adImpl.f_3 = true;
        adImpl.e = new com.facebook.ads.internal.a_2(adImpl.b, adImpl.c, com.facebook.ads.internal.r.h.NATIVE_UNKNOWN,
                com.facebook.ads.internal.r.b_2.NATIVE, null, com.facebook.ads.internal.n.d_2.a, 1, true);
        adImpl.e.a(new d_2$1(adImpl, toInternal));
        adImpl.e.a((String) null);
    }

    @Override
    public final String getPlacementId() {
        return this.a.c;
    }

    /**
     * Used by f to wrap an existing internal ad without building a new one or a new predicate.
     */
    private i(com.facebook.ads.internal.n.d_2 adImpl) {
        this.a = adImpl;
    }

    public final void a(View view) {
        this.a.a(view);
    }

    /**
     * Each getter calls the internal accessor twice, once for the null check and once to wrap the
     * result.
     */
    public final a_2 b() {
        return this.a.c() == null ? null : new a_2(this.a.c());
    }

    public final a_2 c() {
        return this.a.d() == null ? null : new a_2(this.a.d());
    }

    @Deprecated
    public final c_2 d() {
        return this.a.j() == null ? null : new c_2(this.a.j());
    }

    public final a_2 e() {
        return this.a.k() == null ? null : new a_2(this.a.k());
    }

    /**
     * Returns null rather than an empty list when r() is null. Otherwise it returns one new i per
     * internal child ad, in iteration order.
     */
    final List<i> f() {
        if (this.a.r() == null) {
            return null;
        }
        List<i> arrayList = new ArrayList<>();
        for (com.facebook.ads.internal.n.d_2 nativeAd : this.a.r()) {
            arrayList.add(new i(nativeAd));
        }
        return arrayList;
    }

    public enum b_2 {
        NONE(com.facebook.ads.internal.n.c_2.NONE),
        ICON(com.facebook.ads.internal.n.c_2.ICON),
        IMAGE(com.facebook.ads.internal.n.c_2.IMAGE),
        VIDEO(com.facebook.ads.internal.n.c_2.VIDEO);

        /**
         * Holds all four flags.
         */
        public static final EnumSet<b_2> e = EnumSet.allOf(b_2.class);
        private final com.facebook.ads.internal.n.c_2 f;

        /**
         * Duplicate internal flags collapse in the HashSet, and an empty input gives an empty set.
         */
        public static Set<com.facebook.ads.internal.n.c_2> a(EnumSet<b_2> flags) {
            Set<com.facebook.ads.internal.n.c_2> result = new HashSet<>();
            for (b_2 flag : flags) {
                result.add(flag.f);
            }
            return result;
        }

        b_2(com.facebook.ads.internal.n.c_2 internalFlag) {
            this.f = internalFlag;
        }
    }

    public static final class c_2 {
        public final com.facebook.ads.internal.n.f a;

        c_2(com.facebook.ads.internal.n.f data) {
            this.a = data;
        }
    }

    public static final class a_2 {
        final com.facebook.ads.internal.n.e a;

        public final String a() {
            return a.a;
        }

        a_2(com.facebook.ads.internal.n.e info) {
            this.a = info;
        }
    }
}
