/*
 * Holds one shared FirebaseAnalytics instance and routes all event and user-property writes
 * through it. initAnalytics must run first, because until then analytics is null and both
 * logAction and setUserProperty do nothing. When no user id is stored, init derives one from the
 * UTDevice device id. It writes that id under the same preference key UserIdProvider reads, then
 * sets the stored id as the analytics user id. Exceptions raised while logging are swallowed.
 */
package com.lanvevan.app.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.firebase.client.Firebase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.UserIdProvider;
import com.ut.device.UTDevice;

/**
 * Logs analytics events to Firebase
 */
public class FirebaseStatistics {
    private static final String TAG = FirebaseStatistics.class.getSimpleName();
    /**
     * Null until initAnalytics assigns it; that null is what makes early calls no-ops.
     */
    private static FirebaseAnalytics analytics;

    public static void initAnalytics(Context context, PreferenceHelper preferenceHelper) {
        String uuid = UserIdProvider.getUserId(preferenceHelper);
        String uid = UserIdProvider.getUserId(preferenceHelper);
        String aid = preferenceHelper.getString("0a20d0a1f0f6beee0016fdc1ec72a1ae");
        // The inner check narrows this to a missing user id, so a device id is generated only when
        // uid is empty. An empty aid alone changes nothing here.
        if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(aid)) {
            if (StringUtils.isEmpty(uid)) {
                String utdId = UTDevice.getUtdid(context);
                if (!TextUtils.isEmpty(utdId)) {
                    // Make the device id URL-safe before storing it
                    StringBuilder buf = new StringBuilder(utdId);
                    // For example, "ab+c/d" becomes "ab-c_d".
                    for (int j = 0; j < buf.length(); j++) {
                        if (buf.charAt(j) == '+') {
                            buf.setCharAt(j, '-');
                        } else if (buf.charAt(j) == '/') {
                            buf.setCharAt(j, '_');
                        }
                    }
                    // This key is the one UserIdProvider.getUserId reads, so the lookup on the
                    // last line of initAnalytics sees the new id.
                    preferenceHelper.putString("f0451956b9a89f3a3be79eab63dfcac3", buf.toString());
                }
            }
        }
        Firebase.setAndroidContext(context);
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.setAnalyticsCollectionEnabled(true);
        // Reads the id again instead of reusing uid, so an id written just above is the one sent
        // to analytics.
        analytics.setUserId(UserIdProvider.getUserId(preferenceHelper));
    }

    public static void logAction(String action) {
        try {
            if (analytics != null) {
                // A null bundle logs the event with no parameters.
                analytics.logEvent(action, null);
            }
        } catch (Exception e) {
            // Any failure is dropped here, so logging can never throw into the caller.
            ;
        }
    }

    public static void setUserProperty(String property, String value) {
        try {
            if (analytics != null) {
                analytics.setUserProperty(property, value);
            }
        } catch (Exception e) {
            ;
        }
    }
}
