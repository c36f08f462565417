// Stand-in for the Google Mobile Ads SDK internals: the data of a publisher (DFP) ad request.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class zzlx {
    final Map<String, String> customTargeting = new HashMap<>();

    /** addCustomTargeting(key, value) */
    public final void zzc(String key, String value) {
        customTargeting.put(key, value);
    }
}
