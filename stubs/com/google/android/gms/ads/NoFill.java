// Stand-in for the Google Mobile Ads SDK: no ad network is reachable, so every request ends in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports "no fill" to a listener asynchronously on the main looper, as the SDK reports results.
 */
public final class NoFill {
    private NoFill() {
    }

    public static void post(final Runnable beforeReport, final a_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (beforeReport != null) {
                    beforeReport.run();
                }
                if (listener != null) {
                    listener.onAdFailedToLoad(c_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
