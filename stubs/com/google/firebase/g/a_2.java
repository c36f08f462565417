// Stand-in for the Remote Config client internals (obfuscated com.google.firebase.g.a_2) that the
// first-commit fetch callback g works on: b = fetched values, c = info (settings, last fetch
// status), e = lock; a(h, Status) fails a fetch, d() ends one. FirebaseRemoteConfig extends it.
// There is no server: a fetch gets the "values unchanged" answer (-6506) and so succeeds while
// keeping the values already held.
package com.google.firebase.g;

import com.google.android.gms.b.h;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.config.zzao;
import com.google.android.gms.internal.config.zzar;
import com.google.android.gms.internal.config.zzk;
import com.google.android.gms.internal.config.zzv;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class a_2 {
    public zzao b;
    public final zzar c = new zzar();
    public final ReentrantReadWriteLock e = new ReentrantReadWriteLock();

    /** fetch(cacheExpirationSeconds): the returned task succeeds once the answer is stored. */
    public final com.google.android.gms.b.g<Void> a(long cacheExpirationSeconds, zzv request) {
        h<Void> taskSource = new h<Void>();
        zzao fetched;
        e.readLock().lock();
        try {
            fetched = b;
        } finally {
            e.readLock().unlock();
        }
        // Always answers -6506 with the values already held; the real fetch asks the server.
        zzk result = new zzk(new Status(-6506), 0L, fetched == null ? null : fetched.zzr(),
                fetched == null ? null : fetched.zzs());
        new g(this, taskSource).a(result);
        return taskSource.a();
    }

    /** Fails the fetch task with the status (or none) and records the failure. */
    public final void a(h taskSource, Status status) {
        c.zzf(1);
        taskSource.a(status == null ? new c_2() : new c_2("Fetch failed: " + status));
        d();
    }

    /** Called when a fetch has ended; the values are held in memory only, so nothing is written. */
    public final void d() {
    }
}
