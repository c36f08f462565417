// Stand-in for the Google Mobile Ads SDK: NativeContentAd under its obfuscated name e, with its
// load listener e.a_2 (OnContentAdLoadedListener).
package com.google.android.gms.ads.formats;

public abstract class e extends NativeContentAd {
    public interface a_2 {
        void a(e contentAd);
    }
}
