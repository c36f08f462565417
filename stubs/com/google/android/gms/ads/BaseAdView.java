// Stand-in for the Google Mobile Ads SDK: the banner view base class (AdView, PublisherAdView, NativeExpressAdView).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner slot. No network is reachable, so every load ends in onAdFailedToLoad(no fill) and
 * the view stays empty.
 */
public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    protected void requestAd() {
        // Never checks ad size or unit id; the SDK throws IllegalStateException if unset.
        loading = true;
        NoFill.post(new NoFill.Source() {
            @Override
            public a_2 listener() {
                return adListener;
            }

            @Override
            public void finished() {
                loading = false;
            }
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
