// Stand-in for the Google Mobile Ads SDK: PublisherAdView (DFP banner); loads nothing and reports no fill.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    /** Callers reach resume() through this field. */
    public final PublisherAdView a = this;

    private AdSize[] adSizes;

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * Takes an empty array here; the SDK throws IllegalArgumentException on one.
     */
    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    /** loadAd(PublisherAdRequest) */
    public void a(c_2 request) {
        requestAd();
    }
}
