// Stand-in for Facebook Audience Network internals: the media cache flags of a native ad.
package com.facebook.ads.internal.n;

public enum c_2 {
    NONE,
    ICON,
    IMAGE,
    VIDEO
}
