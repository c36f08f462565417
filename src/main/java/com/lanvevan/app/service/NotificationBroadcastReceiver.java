/*
 * Records a "remove_push" event through EventStatistics for every intent it receives, without
 * looking at the intent's action or extras.
 */
package com.lanvevan.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvevan.app.statistics.EventStatistics;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventStatistics.logEvent("remove_push");
    }
}
