// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService: a started service whose
// a() = onTokenRefresh() runs for each delivered intent (action com.google.firebase.INSTANCE_ID_EVENT).
// No token refresh comes from a server.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void a() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        a();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
