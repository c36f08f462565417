// Stand-in for the Google Mobile Ads SDK: NativeAppInstallAd under its obfuscated name d_2, with
// its load listener d_2.a_2 (OnAppInstallAdLoadedListener).
package com.google.android.gms.ads.formats;

public abstract class d_2 extends NativeAppInstallAd {
    public interface a_2 {
        void a(d_2 appInstallAd);
    }
}
