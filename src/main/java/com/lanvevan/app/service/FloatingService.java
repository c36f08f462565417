/*
 * Runs a foreground service that keeps a playback notification for the injected MvPlayerPresenter
 * and turns broadcasts into presenter calls. onCreate injects the presenter, registers for the
 * app's control actions plus screen-off and user-present, and then starts in the foreground. Each
 * broadcast reschedules a check that runs 3 seconds later and holds a partial wake lock while
 * isStateCurrent is true, releasing it otherwise. buildNotification reads presenter state on every
 * call, so the update action reposts fresh content. onDestroy unregisters, cancels the pending
 * check and releases the lock.
 */
package com.lanvevan.app.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.lanvevan.app.R;
import com.lanvevan.app.activity.MainActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.entity.MusicItem;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.utils.StringUtils;

public class FloatingService extends Service {

    private static final String TAG = FloatingService.class.getSimpleName();
    /**
     * Serves as the notification id for both startForeground and notify, so an update replaces the
     * foreground notification instead of adding a second one.
     */
    private static final int myPid = android.os.Process.myPid();
    /**
     * Package-private because FloatingServiceMembersInjector assigns it. The receiver dereferences
     * it, which is why onCreate injects before registering the receiver.
     */
    MvPlayerPresenter presenter;
    /**
     * Set true by onCreate, onStart and onStartCommand, and set false by the exit branch and
     * onDestroy. It gates the update action so a shut-down service posts nothing.
     */
    private boolean isRunning;
    private RemoteViews notificationViews;
    /**
     * Created by the first scheduleWakeCheck call, which onCreate makes, so it is non-null by the
     * time onDestroy uses it.
     */
    private Handler handler;
    private Runnable wakeCheckRunnable;
    private NotificationManager notificationManager;
    /**
     * Non-null exactly while this service holds the partial wake lock; releaseWakeLock nulls it
     * after releasing.
     */
    private PowerManager.WakeLock wakeLock;
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Any broadcast, even one with an unknown or empty action, restarts the delayed wake
            // check, so the lock follows the play state the action is about to change.
            scheduleWakeCheck();
            String action = intent.getAction();
            new StringBuilder("onReceive action:").append(action);
            if (!StringUtils.isEmpty(action)) {
                switch (action) {
                    case "com.lanvevan.app.playorpause":
                        // Control actions are dropped while presenter.inBackground is true and
                        // isEvenLockedAllowed is false. For example, a tap in the background with
                        // the flag false is ignored, while a tap in the foreground is handled
                        // whatever the flag. buildNotification uses the same test to point the
                        // buttons at MainActivity instead.
                        if (!(presenter.inBackground && !presenter.isEvenLockedAllowed())) {
                            // Toggles: it stops when isStateCurrent is true and resumes otherwise,
                            // matching the stop or play icon chosen in buildNotification.
                            if (presenter.isStateCurrent()) {
                                presenter.stop();
                            } else {
                                presenter.resume();
                            }
                        }
                        break;
                    case "com.lanvevan.app.play":
                        if (!(presenter.inBackground && !presenter.isEvenLockedAllowed())) {
                            presenter.resume();
                        }
                        break;
                    case "com.lanvevan.app.pause":
                        if (!(presenter.inBackground && !presenter.isEvenLockedAllowed())) {
                            presenter.stop();
                        }
                        break;
                    case "com.lanvevan.app.next":
                        if (!(presenter.inBackground && !presenter.isEvenLockedAllowed())) {
                            presenter.next();
                        }
                        break;
                    case "com.lanvevan.app.pre":
                        if (!(presenter.inBackground && !presenter.isEvenLockedAllowed())) {
                            presenter.previous();
                        }
                        break;
                    case "com.lanvevan.app.update":
                        // Rebuilds the notification from current presenter state and reposts it
                        // under myPid. This is skipped once isRunning is false.
                        if (isRunning) {
                            notificationManager.notify(myPid, buildNotification());
                        }
                        break;
                    case "com.lanvevan.app.exit":
                        // finishPlayback runs on every exit, but the service stops itself only
                        // when isPlayEvenLocked is true. Otherwise it stays in the foreground with
                        // isRunning still true.
                        presenter.finishPlayback();
                        if (presenter.isPlayEvenLocked()) {
                            presenter.stop();
                            Intent ii = new Intent(FloatingService.this, FloatingService.class);
                            // stopService leads to onDestroy, which unregisters this receiver and
                            // releases the wake lock.
                            stopService(ii);
                            isRunning = false;
                        }
                        break;
                    // Screen off and user present (the device being unlocked) move the presenter
                    // between background and foreground, which decides whether the guarded actions
                    // above take effect.
                    case Intent.ACTION_SCREEN_OFF:
                        presenter.onAppBackground();
                        break;
                    case Intent.ACTION_USER_PRESENT:
                        presenter.onAppForeground();
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplicationContext()).appComponent.inject(this);
        EventBusHelper.getInstance();
        EventBusHelper.register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanvevan.app.playorpause");
        filter.addAction("com.lanvevan.app.play");
        filter.addAction("com.lanvevan.app.pause");
        filter.addAction("com.lanvevan.app.pre");
        filter.addAction("com.lanvevan.app.next");
        filter.addAction("com.lanvevan.app.update");
        filter.addAction("com.lanvevan.app.exit");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);

        // The control actions come only from this app's own notification and broadcasts.
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }

        // Must be assigned before buildNotification runs, because on API 26 and later
        // buildNotification creates the channel through this manager.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // startForeground and the update action share myPid as the id, and isRunning turns true
        // only after the notification is up.
        startForeground(myPid, buildNotification());
        isRunning = true;
        scheduleWakeCheck();
    }

    @Override
    public IBinder onBind(Intent intent) {
        new StringBuilder("onBind musicItem:").append(MusicItem.getItemFromBundle(intent.getExtras()));
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onStart(Intent intent, int startId) {
        new StringBuilder("onStart musicItem:").append(MusicItem.getItemFromBundle(intent.getExtras()));
        super.onStart(intent, startId);
        isRunning = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new StringBuilder("onStartCommand flags:").append(flags).append(" startId:").append(startId);
        isRunning = true;

        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent. This method never reads the intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance();
        EventBusHelper.unregister(this);
        // Must pair with the registration in onCreate, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(actionReceiver);
        isRunning = false;
        // Dropping the pending check and releasing here keep a partial wake lock from outliving
        // the service.
        handler.removeCallbacks(wakeCheckRunnable);
        releaseWakeLock();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private Notification buildNotification() {
        // Channels exist from API 26, the first level above N_MR1. Creating the channel again with
        // the same id "1" on each rebuild updates it rather than adding another, and the builder
        // below uses that same id.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationChannel mNotificationChannel =
                    new NotificationChannel("1", "MusicZ", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationChannel.enableLights(false);
            mNotificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mNotificationChannel);
        }

        Intent notifyIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT reuses a matching
        // PendingIntent with fresh extras, and FLAG_IMMUTABLE keeps senders from filling in the
        // intent.
        PendingIntent intent = PendingIntent.getActivity(this, MODE_PRIVATE, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "1");
        mBuilder.setAutoCancel(false);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentIntent(intent);
        notificationViews = new RemoteViews(getPackageName(), R.layout.music_notification_layout);

        // The exit button is wired in every state, and setPackage limits the broadcast to this
        // app's receivers.
        PendingIntent exitIntent = PendingIntent.getBroadcast(this, MODE_PRIVATE, new Intent("com.lanvevan.app.exit").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationViews.setOnClickPendingIntent(R.id.notification_exit, exitIntent);

        MVEntity mv = presenter.currentMv;
        // Without a current MV and its snippet, the title and subtitle keep the layout's own text.
        if (mv != null && mv.getSnippet() != null) {
            notificationViews.setTextViewText(R.id.notification_title, mv.getSnippet().getTitle());
            notificationViews.setTextViewText(R.id.notification_subtitle, mv.getSnippet().getChannelTitle());
        }
        new StringBuilder("getNotification isScreenPause: ").append(presenter.inBackground).append(", isUserPlaying:").append(presenter.isStateCurrent());

        // Locked-in-background mode: all three controls open MainActivity and show a transparent
        // image, so no playback action can be sent from the notification.
        if (presenter.inBackground && !presenter.isEvenLockedAllowed()) {
            notificationViews.setOnClickPendingIntent(R.id.notification_play, intent);
            notificationViews.setOnClickPendingIntent(R.id.notification_next, intent);
            notificationViews.setOnClickPendingIntent(R.id.notification_previous, intent);

            notificationViews.setImageViewResource(R.id.notification_play, R.drawable.transparent_point);
            notificationViews.setImageViewResource(R.id.notification_next, R.drawable.transparent_point);
            notificationViews.setImageViewResource(R.id.notification_previous, R.drawable.transparent_point);
        } else {
            // These PendingIntents share a request code but differ by action, so
            // Intent.filterEquals keeps them separate instead of letting one overwrite another.
            PendingIntent playIntent = PendingIntent.getBroadcast(this, MODE_PRIVATE, new Intent("com.lanvevan.app.playorpause").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent previousIntent = PendingIntent.getBroadcast(this, MODE_PRIVATE, new Intent("com.lanvevan.app.pre").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent nextIntent = PendingIntent.getBroadcast(this, MODE_PRIVATE, new Intent("com.lanvevan.app.next").setPackage(getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationViews.setOnClickPendingIntent(R.id.notification_play, playIntent);
            notificationViews.setOnClickPendingIntent(R.id.notification_next, nextIntent);
            notificationViews.setOnClickPendingIntent(R.id.notification_previous, previousIntent);

            notificationViews.setImageViewResource(R.id.notification_next, R.mipmap.icon_notification_next);
            notificationViews.setImageViewResource(R.id.notification_previous, R.mipmap.icon_notification_previous);
            // Shows the stop icon while isStateCurrent is true, since a tap at that point stops
            // playback.
            if (presenter.isStateCurrent()) {
                notificationViews.setImageViewResource(R.id.notification_play, R.mipmap.icon_notification_stop);
            } else {
                notificationViews.setImageViewResource(R.id.notification_play, R.mipmap.icon_notification_play);
            }
        }

        mBuilder.setContent(notificationViews);
        return mBuilder.build();
    }

    private void scheduleWakeCheck() {
        // The handler and runnable are built once, on the first call, and the handler is bound to
        // the calling thread's Looper.
        if (handler == null) {
            handler = new Handler();
            wakeCheckRunnable = new Runnable() {
                public void run() {
                    // Acquires only when no lock is held, so repeated checks during playback keep
                    // a single untimed acquisition instead of stacking reference-counted ones.
                    if (presenter.isStateCurrent()) {
                        if (wakeLock == null) {
                            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                            if (pm != null) {
                                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, FloatingService.class.getName());
                                if (wakeLock != null) {
                                    wakeLock.acquire();
                                    new StringBuilder("acquired WakeLock: ").append(wakeLock);
                                }
                            }
                        }
                    } else {
                        releaseWakeLock();
                    }
                }
            };
        }
        // Removing first leaves at most one pending check, delayed 3000 ms from the latest call.
        // For example, broadcasts at 0 ms and 1000 ms produce a single check at 4000 ms.
        handler.removeCallbacks(wakeCheckRunnable);
        handler.postDelayed(wakeCheckRunnable, 3000);
    }


    private void releaseWakeLock() {
        // Releases only a held lock and then nulls it, so a second call does nothing and a later
        // check can acquire a new lock.
        if (wakeLock != null) {
            wakeLock.release();
            new StringBuilder("released WakeLock: ").append(wakeLock);
            wakeLock = null;
        }
    }
}
