// Stand-in for the lorlevik banner SDK's ad loader. There is no ad server, so every request ends
// in onFailed(NO_AD) and nothing is put into AdResponseCache.
package jp.lorlevik.fluctsdk;

import android.content.Context;

public class AdLoader implements Runnable {
    /** Declaration order matters: LorlevikAdBanner.AdError maps the ordinals 0..3. */
    public enum AdLoadErrorCode {
        INTERNAL_ERROR,
        NETWORK_ERROR,
        INVALID_REQUEST,
        NO_AD
    }

    public interface AdLoadListener {
        void onLoadStart();

        void onLoaded();

        void onFailed(AdLoadErrorCode errorCode, String description);
    }

    private final String mediaId;
    private final AdLoadListener listener;

    public AdLoader(Context context, String mediaId, int apiVersion, AdLoadListener listener) {
        this.mediaId = mediaId;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoadStart();
        listener.onFailed(AdLoadErrorCode.NO_AD, "No ad for media id " + mediaId);
    }
}
