// Stand-in for Facebook Audience Network internals: the ad controller's callback for one native
// ad load; it hands the result on to the ad's internal listener.
package com.facebook.ads.internal.n;

import java.util.Set;

public class d_2$1 {
    private final d_2 adImpl;
    private final Set<c_2> mediaCacheFlags;

    public d_2$1(d_2 adImpl, Set<c_2> mediaCacheFlags) {
        this.adImpl = adImpl;
        this.mediaCacheFlags = mediaCacheFlags;
    }

    /** The load failed. */
    public void a(com.facebook.ads.internal.r.c_2 error) {
        if (adImpl.d != null) {
            adImpl.d.a(error);
        }
    }
}
