/*
 * Passes screen broadcasts on to a listener. The nested receiver calls the matching listener
 * method for screen-off and user-present actions and ignores screen-on. The class never registers
 * the receiver itself. The public listener field must be set before either of those two broadcasts
 * arrives.
 */
package com.lanvevan.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenStateMonitor {
    private final static String TAG = ScreenStateMonitor.class.getSimpleName();
    public Context context;
    public ScreenReceiver receiver;
    public ScreenListener listener;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    public interface ScreenListener {
        void onScreenOff();

        void onUserPresent();
    }

    /**
     * As an inner class, each receiver reads the listener of the monitor that created it at the
     * moment a broadcast arrives.
     */
    public final class ScreenReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public final void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // screen on alone is not reported to the listener
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                listener.onUserPresent();
            }
        }
    }
}
