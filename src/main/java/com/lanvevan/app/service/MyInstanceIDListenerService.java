/*
 * Firebase instance-ID service whose overridden a() reads a string from FirebaseInstanceId.a().e()
 * into a local variable.
 */
package com.lanvevan.app.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private String TAG = MyInstanceIDListenerService.class.getSimpleName();

    // Called when the instance ID token is refreshed
    @Override
    public final void a() {
        String refreshedToken = FirebaseInstanceId.a().e();
        new StringBuilder("Refreshed token: ").append(refreshedToken);
    }

}
