// Stand-in for Facebook Audience Network internals: how a native video started.
package com.facebook.ads.internal.view.e.a;

public enum a_2 {
    NOT_STARTED,
    USER_STARTED,
    AUTO_STARTED
}
