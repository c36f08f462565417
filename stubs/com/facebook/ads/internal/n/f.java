// Stand-in for Facebook Audience Network internals: the star rating of a native ad (a = value).
package com.facebook.ads.internal.n;

public final class f {
    public final double a;

    public f(double value) {
        this.a = value;
    }
}
