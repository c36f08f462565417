/*
 * Fetches the device advertising id and its limit-ad-tracking flag off the main thread and reports
 * the result through a Callback. load cancels any earlier lookup before it starts a new FetchTask,
 * so each loader has at most one lookup pending. cancel stops the task and drops its Context. The
 * task's background step queries Play Services and falls back to AdvertisingId.getDefault() on any
 * caught failure. onPostExecute then hands the result to the callback.
 */
package net.belvevo.internal.device;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import net.belvevo.internal.response.AdvertisingId;
import net.belvevo.log.SdkLogger;

public final class AdvertisingIdLoader {

    /**
     * The lookup in flight, or null when none is pending; each load replaces it and cancel clears
     * it.
     */
    private AdvertisingIdLoader.FetchTask task;

    public final void load(Context context, AdvertisingIdLoader.Callback callback) {
        // Cancelling first keeps an earlier lookup from delivering a stale result to its callback
        // after this one starts.
        cancel();

        task = new AdvertisingIdLoader.FetchTask(context, callback);

        // From Honeycomb on, execute() runs tasks one at a time on a single background thread, so
        // the thread pool keeps this lookup from waiting behind unrelated AsyncTasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public final void cancel() {
        if (task != null) {
            // Dropping the Context means a cancelled task no longer holds it; a cancelled
            // AsyncTask also skips onPostExecute, so the callback is not called.
            task.context = null;
            task.cancel(true);
            task = null;
        }
    }

    private static class FetchTask extends AsyncTask<Void, Void, AdvertisingId> {

        private static final SdkLogger LOG = new SdkLogger(AdvertisingIdLoader.FetchTask.class);

        /**
         * Package-private so the outer cancel method can clear it.
         */
        Context context;
        private Callback callback;

        public FetchTask(Context context, Callback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected AdvertisingId doInBackground(Void... params) {
            return fetchAdvertisingId();
        }

        @Override
        protected void onPostExecute(AdvertisingId adParams) {
            // Runs on the main thread; fetchAdvertisingId returns either a new id or the shared
            // default, so adParams is never null here.
            callback.onResult(adParams);
        }

        private AdvertisingId fetchAdvertisingId() {
            try {
                // A blocking call, which is why it runs inside doInBackground.
                final AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                return new AdvertisingId(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());

            } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException
                    | NullPointerException e) {
                // デバッグログは enabled が false のときのみ出力する
                if (!SdkLogger.enabled) {
                    Log.d(LOG.tag, Log.getStackTraceString(e));
                }
                // A failed lookup yields the shared default, which reports tracking as limited, so
                // the callback still gets a usable value.
                return AdvertisingId.getDefault();
            }
        }
    }

    /**
     * Receives the fetched id or, on failure, the default, and is called on the main thread.
     */
    public interface Callback {
        void onResult(AdvertisingId result);
    }
}
