// Stand-in for Facebook Audience Network internals: the video autoplay setting.
package com.facebook.ads.internal.n;

public enum i {
    DEFAULT,
    ON,
    OFF
}
