// Stand-in for the Google Mobile Ads SDK: the obfuscated name (a_2) under which callers test for NativeAd.
package com.google.android.gms.ads.formats;

public abstract class a_2 extends NativeAd {
}
