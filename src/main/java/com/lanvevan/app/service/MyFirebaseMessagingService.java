/*
 * Firebase messaging service that gets its NotificationPresenter injected in onCreate and passes
 * incoming RemoteMessage objects to presenter.handleRemoteMessage when they qualify.
 */
package com.lanvevan.app.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.presenter.NotificationPresenter;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Package-private so MyFirebaseMessagingServiceMembersInjector can assign it. It has no
     * initializer, so it stays null until injection runs.
     */
    NotificationPresenter presenter;

    // Called when a message arrives from FCM
    @Override
    public final void a(RemoteMessage remoteMessage) {
        new StringBuilder("From: ").append(remoteMessage.a.getString("from"));
        // A message whose a() collection is empty is dropped without reaching the presenter.
        if (remoteMessage.a().size() > 0) {
            new StringBuilder("Message data payload: ").append(remoteMessage.a());
            presenter.handleRemoteMessage(remoteMessage);
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplicationContext()).appComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
