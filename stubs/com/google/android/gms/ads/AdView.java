// Stand-in for the Google Mobile Ads SDK: AdView (banner); loads nothing and reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** loadAd(AdRequest) */
    public void a(c_2 request) {
        requestAd();
    }

    /** resume() */
    public void b() {
        resume();
    }
}
