// Stand-in for the Google Mobile Ads SDK: NativeAdOptions (obfuscated b_2) and its Builder (b_2.a_2).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.h;

public final class b_2 {
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final h videoOptions;
    public final int adChoicesPlacement;

    b_2(a_2 builder) {
        returnUrlsForImageAssets = builder.a;
        imageOrientation = builder.b;
        requestMultipleImages = builder.c;
        videoOptions = builder.d;
        adChoicesPlacement = builder.e;
    }

    public static final class a_2 {
        /** return urls for image assets */
        public boolean a;
        /** image orientation */
        public int b;
        /** request multiple images */
        public boolean c;
        /** video options */
        public h d;
        /** AdChoices placement */
        public int e;

        /** build() */
        public final b_2 a() {
            return new b_2(this);
        }
    }
}
