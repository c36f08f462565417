// Stand-in for the Google Mobile Ads SDK: the native AdLoader (obfuscated b_2) and its Builder (b_2.a_2).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.d_2;
import com.google.android.gms.ads.formats.e;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzkn;

/**
 * Loads native ads. No network is reachable, so each request ends in onAdFailedToLoad(no fill).
 */
public final class b_2 {
    public final Context a;
    public final zzkn b;
    private final com.google.android.gms.ads.a_2 listener;
    private boolean loading;

    b_2(Context context, com.google.android.gms.ads.a_2 listener) {
        this.a = context;
        this.listener = listener;
        this.b = new zzkn() {
            @Override
            public void zza(zzjj request, int count) {
                loading = true;
                NoFill.post(new NoFill.Source() {
                    @Override
                    public com.google.android.gms.ads.a_2 listener() {
                        return b_2.this.listener;
                    }

                    @Override
                    public void finished() {
                        loading = false;
                    }
                });
            }
        };
    }

    /** isLoading() */
    public final boolean a() {
        return loading;
    }

    public static final class a_2 {
        private final Context context;
        private com.google.android.gms.ads.a_2 listener;

        public a_2(Context context, String adUnitId) {
            this.context = context;
        }

        /** forContentAd */
        public final a_2 a(e.a_2 contentAdListener) {
            // Drops the listener, unlike the SDK's builder, which hands loaded content ads to it;
            // here no load ever succeeds.
            return this;
        }

        /** forAppInstallAd */
        public final a_2 a(d_2.a_2 appInstallAdListener) {
            return this;
        }

        /** withAdListener */
        public final a_2 a(com.google.android.gms.ads.a_2 listener) {
            this.listener = listener;
            return this;
        }

        /** withNativeAdOptions */
        public final a_2 a(com.google.android.gms.ads.formats.b_2 options) {
            // The options are ignored here, as is the ad unit id given to the constructor.
            return this;
        }

        /** build() */
        public final b_2 a() {
            return new b_2(context, listener);
        }
    }
}
