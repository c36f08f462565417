/*
 * Broadcast receiver that acts only on ACTION_CLOSE_SYSTEM_DIALOGS and calls the public listener
 * when the intent's reason extra is "homekey". Other known reasons fall through unhandled. Whoever
 * registers it sets listener and registers it for that action.
 */
package com.lanvevan.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String TAG = HomeWatcherReceiver.class.getSimpleName();
    public HomeKeyListener listener;

    public HomeWatcherReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        new StringBuilder("onReceive: action: ").append(action);
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // android.intent.action.CLOSE_SYSTEM_DIALOGS
            String reason = intent.getStringExtra("reason");
            new StringBuilder("reason: ").append(reason);

            // Comparing with the literal first keeps a missing reason extra, which comes back as
            // null, from throwing. A null listener turns the home key into a no-op.
            if ("homekey".equals(reason)) {
                if (null != listener) {
                    listener.onHomeKeyPressed();
                }
            } else if ("recentapps".equals(reason)) {
                // ignored
            } else if ("lock".equals(reason)) {
                // ignored
            } else if ("assist".equals(reason)) {
                // ignored
            }
        }
    }


    public interface HomeKeyListener {
        void onHomeKeyPressed();
    }
}
