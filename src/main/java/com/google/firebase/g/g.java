/*
 * Handles a fetch response by branching on its status code while holding the client's write lock.
 * Failure codes go to the client's a method with their status. Throttle codes record state 2
 * through client.c and hand taskSource a d_2 carrying the throttle end time. Code -6505 replaces
 * client.b with a nested namespace-to-key-to-value map stamped with the current time. Codes -6506
 * and -6508 rebuild client.b only if it exists and zzq() is false, keeping its old timestamp.
 */
package com.google.firebase.g;

import com.google.android.gms.b.h;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.k;
import com.google.android.gms.internal.config.zzao;
import com.google.android.gms.internal.config.zzk;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class g implements k {
    private final a_2 b;
    private final h a;

    g(a_2 client, h taskSource) {
        this.b = client;
        this.a = taskSource;
    }

    @Override
    public final void a(j response) {
        zzk result = (zzk) response;
        a_2 client = this.b;
        h taskSource = this.a;
        // A null result or a missing status returns before the lock is taken and passes null as
        // the status to client.a.
        if (result == null || result.getStatus() == null) {
            client.a(taskSource, null);
            return;
        }
        int i = result.getStatus().g;
        // The lock is taken only after the null check, so the early return above has nothing to
        // release. The finally block unlocks on every switch path, including the returns.
        client.e.writeLock().lock();
        try {
            switch (i) {
                case 6500:
                case 6501:
                case 6503:
                case 6504:
                    client.a(taskSource, result.getStatus());
                    return;
                case 6502:
                case 6507:
                    // Unlike the failure codes, this path does not call client.a. It records state
                    // 2 and still calls d().
                    client.c.zzf(2);
                    taskSource.a(new d_2(result.getThrottleEndTimeMillis()));
                    client.d();
                    return;
                case -6505:
                    // Build namespace -> (key -> value) from the fetched result
                    Map<String, Set<String>> namespaceKeys = result.zzh();
                    // For example, if zzh() gives {ns: {k1, k2}}, the outer map becomes {ns: {k1:
                    // zza(k1, null, ns), k2: zza(k2, null, ns)}}.
                    HashMap hashMap = new HashMap();
                    for (String next : namespaceKeys.keySet()) {
                        HashMap hashMap2 = new HashMap();
                        for (String next2 : namespaceKeys.get(next)) {
                            hashMap2.put(next2, result.zza(next2, null, next));
                        }
                        hashMap.put(next, hashMap2);
                    }
                    // The new value is timestamped with the current wall-clock time, unlike the
                    // refresh below, which keeps the old timestamp.
                    client.b = new zzao(hashMap, System.currentTimeMillis(), result.zzg());
                    client.c.zzf(-1);
                    taskSource.a((Object) null);
                    client.d();
                    return;
                case -6506:
                case -6508:
                    // Unlike every other case, break leaves the switch and falls through to the
                    // shared refresh after it instead of returning.
                    break;
                default:
                    // Any other code, whether it reports success or not, ends with client.a and
                    // its status.
                    if (result.getStatus().a()) {
                        StringBuilder sb = new StringBuilder(45);
                        sb.append("Unknown (successful) status code: ");
                        sb.append(i);
                    }
                    client.a(taskSource, result.getStatus());
                    return;
            }
            client.c.zzf(-1);
            // Refresh the stored values but keep the existing timestamp
            if (client.b != null && !client.b.zzq()) {
                Map<String, Set<String>> currentNamespaceKeys = result.zzh();
                HashMap hashMap3 = new HashMap();
                for (String next3 : currentNamespaceKeys.keySet()) {
                    HashMap hashMap4 = new HashMap();
                    for (String next4 : currentNamespaceKeys.get(next3)) {
                        hashMap4.put(next4, result.zza(next4, null, next3));
                    }
                    hashMap3.put(next3, hashMap4);
                }
                client.b = new zzao(hashMap3, client.b.getTimestamp(), result.zzg());
            }
            taskSource.a((Object) null);
            client.d();
        } finally {
            client.e.writeLock().unlock();
        }
    }
}
