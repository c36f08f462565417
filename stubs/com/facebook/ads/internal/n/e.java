// Stand-in for Facebook Audience Network internals: an image of a native ad (a = its url).
package com.facebook.ads.internal.n;

public final class e {
    public final String a;

    public e(String url) {
        this.a = url;
    }
}
