// Stand-in for Remote Config's internal info object (FirebaseRemoteConfigInfo, obfuscated
// com.google.firebase.g.e): the settings in force and the last fetch status (zzf).
package com.google.android.gms.internal.config;

import com.google.firebase.g.e;
import com.google.firebase.g.f;

public final class zzar implements e {
    private f settings = new f.a_2().a();
    private int lastFetchStatus = 0;

    @Override
    public final synchronized f getConfigSettings() {
        return settings;
    }

    public final synchronized void zza(f settings) {
        this.settings = settings;
    }

    /** Records the last fetch status: -1 success, 1 failure, 2 throttled (0 = none yet). */
    public final synchronized void zzf(int status) {
        this.lastFetchStatus = status;
    }

    public final synchronized int getLastFetchStatus() {
        return lastFetchStatus;
    }
}
