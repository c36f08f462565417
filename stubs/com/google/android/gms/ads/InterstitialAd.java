// Stand-in for the Google Mobile Ads SDK: InterstitialAd; loads nothing and reports no fill.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    /** Callers reach isLoaded() and show() through this field as well as directly. */
    public final InterstitialAd a = this;

    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Never true: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(c_2 request) {
        // No ad unit id check here; the SDK throws IllegalStateException without one.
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

    /** loadAd(AdRequest) */
    public void a(c_2 request) {
        loadAd(request);
    }

    /** setImmersiveMode(boolean) */
    public void a(boolean immersiveMode) {
    }

    /** Shows nothing, since no ad is ever loaded. */
    public void show() {
    }
}
