// Stand-in for Facebook Audience Network internals: the ad placement type.
package com.facebook.ads.internal.r;

public enum b_2 {
    NATIVE
}
