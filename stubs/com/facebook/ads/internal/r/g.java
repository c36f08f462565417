// Stand-in for Facebook Audience Network internals: ad sizes (f = width dp, g = height dp; -1 = full width).
package com.facebook.ads.internal.r;

public enum g {
    BANNER_320_50(320, 50),
    INTERSTITIAL(0, 0),
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90),
    RECTANGLE_HEIGHT_250(-1, 250);

    public final int f;
    public final int g;

    g(int width, int height) {
        this.f = width;
        this.g = height;
    }
}
