// Stand-in for Remote Config's internal fetch response (com.google.android.gms.internal.config.zzk),
// the Result the fetch callback com.google.firebase.g.g reads.
package com.google.android.gms.internal.config;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.j;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class zzk implements j {
    private final Status status;
    private final long throttleEndTimeMillis;
    private final Map<String, Map<String, byte[]>> values;
    private final List<byte[]> experiments;

    public zzk(Status status, long throttleEndTimeMillis, Map<String, Map<String, byte[]>> values,
               List<byte[]> experiments) {
        this.status = status;
        this.throttleEndTimeMillis = throttleEndTimeMillis;
        this.values = values == null ? new HashMap<String, Map<String, byte[]>>() : values;
        this.experiments = experiments;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    public final long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }

    /** namespace -> its keys. */
    public final Map<String, Set<String>> zzh() {
        Map<String, Set<String>> keys = new HashMap<String, Set<String>>();
        for (Map.Entry<String, Map<String, byte[]>> entry : values.entrySet()) {
            keys.put(entry.getKey(), new HashSet<String>(entry.getValue().keySet()));
        }
        return keys;
    }

    /** The value bytes of key in namespace, or defaultValue. */
    public final byte[] zza(String key, byte[] defaultValue, String namespace) {
        Map<String, byte[]> map = values.get(namespace);
        byte[] value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value;
    }

    public final List<byte[]> zzg() {
        return experiments;
    }
}
