// Stand-in for Facebook Audience Network internals: the native ad's internal listener
// (a() loaded, a(error) error, b() clicked, c() impression logged).
package com.facebook.ads.internal.n;

import com.facebook.ads.internal.r.c_2;

public abstract class b_2 {
    public void a() {
    }

    public void a(c_2 error) {
    }

    public void b() {
    }

    public void c() {
    }
}
