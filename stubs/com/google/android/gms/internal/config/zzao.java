// Stand-in for Remote Config's internal config container (com.google.android.gms.internal.config.zzao):
// namespace -> (key -> value bytes), the time it was fetched, and the experiment payloads.
package com.google.android.gms.internal.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class zzao {
    private final Map<String, Map<String, byte[]>> values;
    private final long timestamp;
    private final List<byte[]> experiments;

    public zzao(Map<String, Map<String, byte[]>> values, long timestamp, List<byte[]> experiments) {
        this.values = values == null ? new HashMap<String, Map<String, byte[]>>() : values;
        this.timestamp = timestamp;
        this.experiments = experiments;
    }

    /** True when the container holds no values at all. */
    public final boolean zzq() {
        for (Map<String, byte[]> namespace : values.values()) {
            if (namespace != null && !namespace.isEmpty()) return false;
        }
        return true;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    /** The value bytes of key in namespace, or null. */
    public final byte[] zza(String key, String namespace) {
        Map<String, byte[]> map = values.get(namespace);
        return map == null ? null : map.get(key);
    }

    /** All values, namespace -> (key -> bytes); read only. */
    public final Map<String, Map<String, byte[]>> zzr() {
        return Collections.unmodifiableMap(values);
    }

    public final List<byte[]> zzs() {
        return experiments;
    }
}
