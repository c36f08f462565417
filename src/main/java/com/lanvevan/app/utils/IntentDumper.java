/*
 * Builds one debug string for an intent: its toString, then each extra as key=value followed by
 * the value's class name. When there are no extras, or no intent, " null" is used instead.
 */
package com.lanvevan.app.utils;

import android.content.Intent;
import android.os.Bundle;

public final class IntentDumper {

    public static String describeIntent(Intent intent) {
        if (intent == null) {
            return " null";
        }
        String log = "intent = " + intent.toString() + " \nextras:";
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String extra = log + "{";
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Example: an extra "id" holding 5 appends " id=5 (java.lang.Integer), ".
                extra = extra + String.format(" %s=%s (%s), ", key, String.valueOf(value), value == null ? "null" : value.getClass().getName());
            }
            log = extra + "}";
        } else {
            log += " null";
        }
        return log;
    }
}
