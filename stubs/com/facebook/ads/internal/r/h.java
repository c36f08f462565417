// Stand-in for Facebook Audience Network internals: the ad template requested.
package com.facebook.ads.internal.r;

public enum h {
    NATIVE_UNKNOWN
}
