// Stand-in for the belvevo banner SDK's public view (AdBanner). There is no ad server, so a load
// reports no ad: onAdFailed with HttpStatusException(204 No Content), posted on the main looper.
package net.belvevo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import net.belvevo.exception.HttpStatusException;
import net.belvevo.listener.AdBannerListener;

public class AdBanner extends FrameLayout {
    private final String frameId;
    private final AdBannerListener listener;

    public AdBanner(Context context, String frameId, AdBannerListener listener) {
        super(context);
        this.frameId = frameId;
        this.listener = listener;
    }

    /** load() */
    public void a() {
        if (getLayoutParams() == null) {
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(AdBanner.this, new HttpStatusException(204));
                }
            }
        });
    }
}
