// Stand-in for the Google Mobile Ads SDK: the ad listener base (obfuscated name of AdListener's parent).
package com.google.android.gms.ads;

/**
 * Ad event callbacks; every method is a no-op so subclasses override only what they need.
 */
public abstract class a_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
