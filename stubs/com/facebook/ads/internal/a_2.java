// Stand-in for Facebook Audience Network internals: the ad controller that requests ads. No ad
// server is reachable, so every request reports "no fill" asynchronously on the main looper.
package com.facebook.ads.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.n.d_2$1;
import com.facebook.ads.internal.r.b_2;
import com.facebook.ads.internal.r.c_2;
import com.facebook.ads.internal.r.g;
import com.facebook.ads.internal.r.h;

public class a_2 {
    private d_2$1 listener;

    public a_2(Context context, String placementId, h template, b_2 placementType, g adSize,
               String requestKind, int adCount, boolean nativeAd) {
    }

    /** Sets the callback of the request. */
    public final void a(d_2$1 listener) {
        this.listener = listener;
    }

    /** Starts the request (the argument is an optional bid payload). */
    public final void a(String bidPayload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(new c_2(c_2.NO_FILL, c_2.NO_FILL_MESSAGE));
                }
            }
        });
    }
}
