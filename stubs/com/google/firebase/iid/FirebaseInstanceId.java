// Stand-in for com.google.firebase.iid.FirebaseInstanceId under the names the app calls:
// a() = getInstance(), e() = getToken(), a("S!topic" / "U!topic") = the topic subscribe /
// unsubscribe request. With no server, the token is a random id kept per install and topic requests
// succeed at once.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.b.h;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    /** One instance per FirebaseApp. */
    public static synchronized FirebaseInstanceId a() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseInstanceId(app);
        }
        return instance;
    }

    public final synchronized String e() {
        SharedPreferences preferences = app.getApplicationContext()
                .getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }

    /** "S!name" subscribes to topic name, "U!name" unsubscribes. */
    public final com.google.android.gms.b.g<Void> a(String request) {
        h<Void> taskSource = new h<Void>();
        // Completes at once; the real request goes to the server and can fail.
        taskSource.a((Void) null);
        return taskSource.a();
    }
}
