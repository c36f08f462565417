// Stand-in for Remote Config's internal fetch request (com.google.android.gms.internal.config.zzv),
// built from the context WelcomeActivity passes (FirebaseRemoteConfig.d).
package com.google.android.gms.internal.config;

import android.content.Context;

public final class zzv {
    public final Context context;

    public zzv(Context context) {
        this.context = context;
    }
}
