// Stand-in for com.google.firebase.messaging.RemoteMessage: field a = the message bundle,
// a() = getData() (the data payload: every entry but the reserved ones).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public final Bundle a;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.a = bundle == null ? new Bundle() : bundle;
    }

    public final Map<String, String> a() {
        if (data == null) {
            Map<String, String> map = new HashMap<String, String>();
            for (String key : a.keySet()) {
                Object value = a.get(key);
                if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                        && !key.equals("collapse_key") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }
}
