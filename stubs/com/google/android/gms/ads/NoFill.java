// Stand-in for the Google Mobile Ads SDK: no ad network is reachable, so every request ends in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Reports "no fill" asynchronously on the main looper, as the SDK reports results. The listener is
 * asked for when the report is delivered, so one set after the load call still hears it.
 */
public final class NoFill {
    /** Gives the listener to report to, read at delivery time. */
    public interface Source {
        a_2 listener();

        /** Called just before the report, e.g. to clear a loading flag. */
        void finished();
    }

    private NoFill() {
    }

    public static void post(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.finished();
                a_2 listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(c_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
