/*
 * Network-neutral ad model holding text fields, image URLs and a rank from the ad source, with the
 * source's own object kept in original. bindAdView attaches that object to a NativeAdView once per
 * view. A Google NativeAd goes through setNativeAd, and an i object goes through its own a method.
 * Any other original leaves the view unregistered.
 */
package com.lanvevan.app.ad;

import com.google.android.gms.ads.formats.NativeAdView;

public final class CommonAd {
    String title;
    String subtitle;
    String callToAction;
    String adIconUrl;
    Double rank;
    String coverImageUrl;
    String socialContext;
    /**
     * Set by the creator after construction; its runtime type picks the registration path in
     * bindAdView.
     */
    public Object original;

    /**
     * Last view registered; used to skip registering the same view again.
     */
    private NativeAdView adView;
    private String extraInfo;

    public CommonAd(String title, String subtitle, String coverImageUrl, String callToAction, String adIconUrl, String socialContext, String extraInfo,Double rank) {
        this.title = title;
        this.subtitle = subtitle;
        this.coverImageUrl = coverImageUrl;
        this.callToAction = callToAction;
        this.adIconUrl = adIconUrl;
        this.socialContext = socialContext;
        this.extraInfo = extraInfo;
        this.rank=rank;
    }

    /**
     * Leaves out extraInfo and the bound view.
     */
    @Override
    public final String toString() {
        return "CommonAd{"
                + "title='" + title + '\''
                + ", subtitle='" + subtitle + '\''
                + ", callToAction='" + callToAction + '\''
                + ", adIconUrl='" + adIconUrl + '\''
                + ", coverImageUrl='" + coverImageUrl +'\''
                + ", rank='" + rank +'\''
                + ", socialContext=" + socialContext
                + ", original=" + original
                + '}';
    }

    public final void bindAdView(NativeAdView adView) {
        // Rebinding the same view does nothing; a different view replaces the stored one even when
        // original matches neither type.
        if (this.adView != adView) {
            this.adView = adView;
            if (original instanceof com.google.android.gms.ads.formats.NativeAd) {
                adView.setNativeAd((com.google.android.gms.ads.formats.NativeAd) original);
            } else if (original instanceof com.facebook.ads.i) {
                ((com.facebook.ads.i) original).a(adView);
            }
        }
    }
}
