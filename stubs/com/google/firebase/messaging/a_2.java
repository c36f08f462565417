// Stand-in for com.google.firebase.messaging.FirebaseMessaging under its obfuscated name:
// a() = getInstance(), static a = the allowed topic-name pattern, b = the FirebaseInstanceId that
// topic (un)subscriptions go through.
package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.regex.Pattern;

public final class a_2 {
    public static final Pattern a = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");
    private static a_2 instance;
    public final FirebaseInstanceId b;

    private a_2(FirebaseInstanceId instanceId) {
        this.b = instanceId;
    }

    /** One instance per FirebaseInstanceId (that is, per FirebaseApp). */
    public static synchronized a_2 a() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.a();
        if (instance == null || instance.b != instanceId) {
            instance = new a_2(instanceId);
        }
        return instance;
    }
}
