// Stand-in for the Google Mobile Ads SDK: formats.NativeAd (base of the native ad formats).
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {
    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
