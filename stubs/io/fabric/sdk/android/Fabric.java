// Stand-in for io.fabric.sdk.android.Fabric: with(context, kits) starts the kits; Fabric's services
// are not rebuilt, so there is nothing to start.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    /**
     * Ignores the kits and returns a new, idle Fabric on every call; the real Fabric starts the
     * kits and returns one shared instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
