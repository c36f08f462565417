/*
 * Keeps push-notification messages in the database and in one lazily built NotificationList.
 * Messages arrive from the server list (refreshMessages, MessageListCallback, handleMessage), from
 * push payloads received while running (handleRemoteMessage) and from opened notifications
 * (handleIntent, DelayedPopupTask). delayShowMessagePopup retries until the message is in the list
 * and then shows it as a JumpUrlDialog. Its button goes through markClicked and handleClick, which
 * record the click and open a playlist, link or web page. handleMessage and markClicked post
 * ReloadEvent on EventBusHelper, and a bus subscriber subscribes to and unsubscribes from push
 * topics.
 */
package com.lanvevan.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonSyntaxException;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.activity.MvPlaylistActivity;
import com.lanvevan.app.activity.WebActivity;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.entity.NotificationMessageJson;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;
import com.lanvevan.app.event.SearchKeywordEvent;
import com.lanvevan.app.event.ReloadEvent;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.notification.NotificationList;
import com.lanvevan.app.retrofit.CommonResponse;
import com.lanvevan.app.retrofit.NotificationRequestInterface;
import com.lanvevan.app.statistics.EventStatistics;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.ActivityFinder;
import com.lanvevan.app.utils.DialogUtils;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.UserIdProvider;
import com.lanvevan.app.view.dialog.JumpUrlDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import org.joda.time.DateTime;

public class NotificationPresenter {
    private final PreferenceHelper settings;

    public final DBManager dbManager;
    public final Retrofit retrofit;

    /**
     * Set by the component injection in the constructor. refreshMessages and the attempt-1 fetch
     * in delayShowMessagePopup read its push topic, so both throw NullPointerException while it is
     * null.
     */
    public ConfigPresenter appConfig;

    /**
     * Created on the first getAdapter call and reused afterwards; handleMessage, markClicked and
     * the popup lookup all work on this one instance.
     */
    private NotificationList adapter;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * construction must happen on a Looper thread. Every posted popup step and push message runs
     * on that thread.
     */
    public Handler handler = new Handler();

    public NotificationPresenter(Context context, Retrofit retrofit, DBManager dbManager, PreferenceHelper settings) {
        this.retrofit = retrofit;
        this.dbManager = dbManager;
        this.settings = settings;
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);
        EventBusHelper.init();
        EventBusHelper.register(this);
    }

    /**
     * Merges one message into the database and the list. For a known id, only the visible flag is
     * compared, and other fields from the new payload are not saved. An unknown id is stored
     * whether it is visible or not, but only a visible message enters the list.
     */
    void handleMessage(NotificationMessageJson json) {
        NotificationMessageEntity entity = json.toEntity();
        entity.reset();

        // Example: id 7 is stored with visible true and received with visible false. The stored
        // row is rewritten, the list is refilled from getVisibleMessages and ReloadEvent is
        // posted. If id 7 is received with visible false again, nothing happens.
        if (dbManager.notificationMessageEntityExists(entity.getMessageId())) {
            //如果数据库中存在数据，则更新visible信息
            NotificationMessageEntity oldEntity = dbManager.getNotificationMessageEntity(entity.getMessageId());
            if (oldEntity != null && oldEntity.getVisible() != entity.getVisible()) {
                oldEntity.setVisible(entity.getVisible());
                dbManager.addNotificationMessageEntity(oldEntity);
                List<NotificationMessageEntity> list = dbManager.getVisibleMessages();
                NotificationList adapter = getAdapter();
                adapter.messages.clear();
                if (list != null && !list.isEmpty()) {
                    adapter.messages.addAll(list);
                }
                adapter.refresh(3);
                
                EventBusHelper.init();
                EventBusHelper.post(new ReloadEvent());
            }
        } else {
            //数据库中不存在数据，则直接加入数据库，只显示visible的message
            NotificationList adapter = getAdapter();
            dbManager.addNotificationMessageEntity(entity);
            if (entity.getVisible()) {
                adapter.messages.add(0, entity);//put the latest to top
                adapter.resetSystemNotifications();
            }

            // ReloadEvent is posted for every new id, even when the message is invisible and the
            // list did not change.
            EventBusHelper.init();
            EventBusHelper.post(new ReloadEvent());
        }
    }

    /**
     * Fetches the messages of the push topic from the server; MessageListCallback stores each one.
     */
    public void refreshMessages() {
        retrofit.create(NotificationRequestInterface.class).getNotificationMessages(
                appConfig.getPushMsgTopic(),
                ConfigPresenter.getCacheKey())
                .enqueue(new MessageListCallback(this));
    }

    /**
     * An activity opened from a push notification gets the message's data payload as extras; its
     * "id" starts the delayed popup for that message.
     */
    public void handleIntent(Intent intent) {
        // An empty or non-digit id is ignored. A digit string above 2147483647 passes isDigitsOnly
        // but makes parseInt throw NumberFormatException.
        String id = intent == null ? null : intent.getStringExtra("id");
        if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
            // The entity carries only the id; the popup finds the full message in the list or
            // fetches it from the server at attempt 1.
            NotificationMessageEntity entity = new NotificationMessageEntity();
            entity.setMessageId(Integer.parseInt(id));
            handler.post(new DelayedPopupTask(this, entity));
        }
    }

    /**
     * A push message received while the app runs. Its data payload has the keys of a
     * NotificationMessageJson; the message is stored and shown as a popup on the main thread.
     */
    public void handleRemoteMessage(RemoteMessage remoteMessage) {
        // The result of remoteMessage.a() is written to JSON text and parsed back, so fastjson
        // maps the matching keys onto NotificationMessageJson fields.
        final NotificationMessageJson json = JSON.parseObject(JSON.toJSONString(remoteMessage.a()), NotificationMessageJson.class);
        handler.post(new Runnable() {
            @Override
            public final void run() {
                handleMessage(json);
                // handleMessage runs first, so a visible new message is already in the list when
                // attempt 0 of the popup runs here. The dialog can then show without waiting for a
                // retry or a server fetch.
                new DelayedPopupTask(NotificationPresenter.this, json.toEntity()).run();
            }
        });
    }

    public final NotificationList getAdapter() {
        // Built once from dbManager.getVisibleMessages() on first use; later calls return the same
        // instance without querying again.
        if (adapter == null) {
            List<NotificationMessageEntity> list = dbManager.getVisibleMessages();
            adapter = new NotificationList(list);
        }
        return adapter;
    }

    /**
     * Returns false with no effect when the entity is already clicked. Otherwise it sets the flag
     * and the time, saves them through dbManager.update, sends the click report and returns true
     * before that report completes.
     */
    public final boolean markClicked(NotificationMessageEntity entity) {
        if (!entity.getClicked()) {
            entity.setClicked(true);
            entity.setClickTime(DateTime.now().toDate());
            dbManager.update(entity);

            //send click information to server
            int messageId = entity.getMessageId();
            // The report carries the user id from settings and the message id. Its outcome only
            // feeds statistics and never undoes the click already saved.
            retrofit.create(NotificationRequestInterface.class).reportNotificationMessageClick(
                    UserIdProvider.getUserId(settings),
                    messageId,
                    ConfigPresenter.getCacheKey())
                    .enqueue(new Callback<CommonResponse<String>>() {
                        @Override
                        public final void onResponse(Call<CommonResponse<String>> call,
                                          Response<CommonResponse<String>> response) {
                            if (response.raw().code() == 200 && response.body() != null && response.body().getData() != null) {
                                EventStatistics.logResponseEmpty("report_clicked_msg");
                            }
                        }

                        @Override
                        public final void onFailure(Call<CommonResponse<String>> call, Throwable t) {
                            if (t instanceof JsonSyntaxException) {
                                EventStatistics.logResponseEmpty("report_clicked_msg");
                            }
                        }
                    });

            // ReloadEvent is posted only when getAdapter().hasUnreadMessage() is false after this
            // click.
            if (!getAdapter().hasUnreadMessage()) {
                EventBusHelper.init();
                EventBusHelper.post(new ReloadEvent());
            }

            return true;
        }
        return false;
    }

    public final void handleClick(NotificationMessageEntity entity) {
        // Routes a click by message type: 1 opens a playlist, 2 opens the link with an ACTION_VIEW
        // intent and 3 opens it in WebActivity. Any other type does nothing and logs nothing.
        switch (entity.getType()) {
            case 1:
                FirebaseStatistics.logAction("push_msg_clicked_for_playlist");
                // getPlayListId serves as the original id and, parsed as an int, as the id. A
                // null, non-numeric or out-of-range value throws NumberFormatException out of
                // handleClick before any activity starts.
                MvPlaylistEntity playlist = new MvPlaylistEntity();
                playlist.setImg(entity.getImageUrl());
                playlist.setOriginalId(entity.getPlayListId());
                // A "MusicFm" playlist loads by its server id, which is what a type-1 message carries.
                playlist.setId(Integer.parseInt(entity.getPlayListId()));
                playlist.setTitle(entity.getTitle());
                playlist.setType("MusicFm");

                // Each branch opens a screen only when the current activity is a BaseActivity;
                // otherwise the click is logged and no screen opens.
                Activity activity = ActivityFinder.getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    MvPlaylistActivity.start(activity, playlist, "FireBase");
                }
                break;
            case 2:
                FirebaseStatistics.logAction("push_msg_clicked_for_upgrade");
                activity = ActivityFinder.getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getLink())));
                }
                break;
            case 3:
                FirebaseStatistics.logAction("push_msg_clicked_for_operation");
                activity = ActivityFinder.getCurrentActivity();
                if (activity instanceof BaseActivity) {
                    WebActivity.start(activity, entity.getLink(), entity.getTitle());
                }
                break;
        }
    }

    /**
     * The latest popup; when a newer dialog is shown, this one is dismissed, so older popups from
     * this presenter close once a newer one appears.
     */
    private JumpUrlDialog jumpUrlDialog;

    /**
     * Tries to show the popup for entity.getMessageId() and reschedules itself through handler.
     * Each attempt looks up the id in the list when the current activity is a BaseActivity, and
     * the chain stops for good once the id is found. Attempt 1 also fetches the message from the
     * server. Trace from DelayedPopupTask (start 0, max 100, delay d): attempt 0 runs now, attempt
     * 1 runs after d ms with the fetch, and attempts 2 to 100 follow 1000 ms apart. Attempt 100
     * does not reschedule and hides the loading indicator.
     */
    public void delayShowMessagePopup(final NotificationMessageEntity entity,
                                      final int attempt,
                                      final int maxAttempt,
                                      final long delayMillis,
                                      final boolean loading,
                                      final boolean forceDialog) {
        //show debug info
        new StringBuilder("delayShowMessagePopup:  id=").append(entity.getMessageId())
                .append(", title=").append(entity.getTitle())
                .append(", description=").append(entity.getDescription())
                .append(", type=").append(entity.getType())
                .append(", img=").append(entity.getImageUrl())
                .append(", link=").append(entity.getLink())
                .append(", playlist=").append(entity.getPlayListId())
                .append(", tips=").append(entity.getTips())
                .append(", start=").append(entity.getStartTime())
                .append(", end=").append(entity.getEndTime());
        // In one chain, loading is shown once. The first attempt that finds a BaseActivity shows
        // it and clears this flag for later attempts; attempts without a BaseActivity pass the
        // flag on unchanged.
        boolean showLoading = loading;

        //check if need show push message dialog
        Activity activity=ActivityFinder.getCurrentActivity();
        if (activity instanceof BaseActivity) {
            //show loading
            if (loading) {
                DialogUtils.showLoading(activity);
                showLoading=false;
            }

            //check if already exists from server
            final NotificationMessageEntity temp = getAdapter().findByMessageId(entity.getMessageId());
            if (temp != null) {
                DialogUtils.hideLoading();
                // The dialog appears when the message is visible and is either unclicked or
                // forced. Its button dismisses it, marks the click and then routes it through
                // handleClick.
                if (temp.getVisible() && (!temp.getClicked() || forceDialog)) {

                    //show dialog
                    final JumpUrlDialog dialog = new JumpUrlDialog(activity);
                    dialog.listener = new JumpUrlDialog.UpgradeListener() {
                        @Override
                        public final void onUpgrade() {
                            FirebaseStatistics.logAction("push_msg_clicked_from_dialog");
                            dialog.dismiss();
                            markClicked(temp);
                            handleClick(temp);
                        }
                    };
                    dialog.show(temp.getLink(),
                            temp.getTitle(),
                            temp.getDescription(),
                            temp.getTips(),
                            temp.getImageUrl());

                    //dismiss the previous dialog
                    if (jumpUrlDialog!=null) {
                        jumpUrlDialog.dismiss();
                    }
                    jumpUrlDialog=dialog;
                }

                // Returning here ends the chain whenever the message is found, even when no dialog
                // was shown, for example for an already clicked message without forceDialog.
                return;
            }
        }

        //load data from server
        if (attempt == 1) {
            //retrieve message id
            final int msgId = entity.getMessageId();
            new StringBuilder("requestMessage: ").append(msgId);
            // Only attempt 1 asks the server for this one message. A successful reply goes through
            // handleMessage, which puts a new visible message at the top of the list so a later
            // attempt finds it. A failed request is not retried.
            retrofit.create(NotificationRequestInterface.class).getOneNotificationMessage(
                    msgId,
                    appConfig.getPushMsgTopic(),
                    ConfigPresenter.getCacheKey())
                    .enqueue(new Callback<CommonResponse<NotificationMessageJson>>() {
                        @Override
                        public final void onResponse(Call<CommonResponse<NotificationMessageJson>> call,
                                          Response<CommonResponse<NotificationMessageJson>> response) {
                            new StringBuilder("getNotificationMessages onResponse:  code=").append(response.raw().code());
                            if (response.raw().code() == 200 && response.body() != null && response.body().getData() != null) {
                                NotificationMessageJson json = response.body().getData();
                                new StringBuilder("handleResponseData: json = ").append(JSON.toJSONString(json));

                                //statistic
                                FirebaseStatistics.logAction("push_msg_received_from_api");

                                //handle
                                handleMessage(json);
                            }
                        }

                        @Override
                        public final void onFailure(Call<CommonResponse<NotificationMessageJson>> call, Throwable t) {
                            new StringBuilder("getNotificationMessages onFailure: t = ").append(t.toString());
                        }
                    });
        }

        //repeat
        if (attempt < maxAttempt) {
            final boolean finalShowLoading = showLoading;
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    NotificationPresenter.this.delayShowMessagePopup(
                            entity,
                            (attempt + 1),
                            maxAttempt,
                            1 * 1000,
                            finalShowLoading,
                            forceDialog);
                }
            }, delayMillis);
        }

        //hide loading
        else {
            // Reached only once attempt reaches maxAttempt and the message was never found, so the
            // loading indicator does not stay up.
            DialogUtils.hideLoading();
        }
    }

    /**
     * Subscriber for SearchKeywordEvent: title is the topic to subscribe to and subtitle is the
     * topic to leave. Equal topics cancel out and nothing happens, and an empty side is skipped.
     * The unsubscribe request is sent before the subscribe request.
     */
    @com.squareup.otto.Subscribe
    public void onSubscribeTopic(SearchKeywordEvent event) {
        if (event == null)
            return;

        String subscribedTopic = event.title;
        String unsubscribedTopic = event.subtitle;
        if (StringUtils.isNotEmpty(unsubscribedTopic) && !unsubscribedTopic.equals(subscribedTopic)) {
            new StringBuilder("subscribeTopic: topic = ").append(unsubscribedTopic);
            final String temp = unsubscribedTopic;
            com.google.firebase.messaging.a_2 messaging = com.google.firebase.messaging.a_2.a();
            String topicName;
            // The leading /topics/ (8 characters) is stripped, so /topics/news becomes news; the
            // statistic below uses the topic as received, prefix included.
            if (unsubscribedTopic != null && unsubscribedTopic.startsWith("/topics/")) {
                topicName = unsubscribedTopic.substring(8);
            } else {
                topicName = unsubscribedTopic;
            }
            // A name that fails the match throws IllegalArgumentException out of the subscriber,
            // and then the subscribe branch below does not run either.
            if (topicName == null || !com.google.firebase.messaging.a_2.a.matcher(topicName).matches()) {
                throw new IllegalArgumentException("Invalid topic name: " + topicName
                        + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
            }
            FirebaseInstanceId instanceId = messaging.b;
            // "U!" prefix requests an unsubscribe from the topic
            instanceId.a("U!" + topicName).a(new com.google.android.gms.b.c_2<Void>() {
                @Override
                public final void a(com.google.android.gms.b.g<Void> task) {
                    new StringBuilder("Topic ").append(temp).append(": unsubscribed");
                    if (task.b()) {
                        FirebaseStatistics.logAction("push_topic_unsubscribed_" + temp);
                    } else {
                        new StringBuilder("Topic ").append(temp).append(": unsubscribed failed");
                    }
                }
            });
        }

        if (StringUtils.isNotEmpty(subscribedTopic) && !subscribedTopic.equals(unsubscribedTopic)) {
            new StringBuilder("subscribeTopic: topic = ").append(subscribedTopic);
            final String temp = subscribedTopic;
            com.google.firebase.messaging.a_2 messaging = com.google.firebase.messaging.a_2.a();
            String topicName;
            if (subscribedTopic != null && subscribedTopic.startsWith("/topics/")) {
                topicName = subscribedTopic.substring(8);
            } else {
                topicName = subscribedTopic;
            }
            // A bad subscribe name throws after any unsubscribe request has already been sent.
            if (topicName == null || !com.google.firebase.messaging.a_2.a.matcher(topicName).matches()) {
                throw new IllegalArgumentException("Invalid topic name: " + topicName
                        + " does not match the allowed format [a-zA-Z0-9-_.~%]{1,900}");
            }
            FirebaseInstanceId instanceId = messaging.b;
            // "S!" prefix requests a subscribe to the topic
            instanceId.a("S!" + topicName).a(new com.google.android.gms.b.c_2<Void>() {
                @Override
                public final void a(com.google.android.gms.b.g<Void> task) {
                    new StringBuilder("Topic ").append(temp).append(": subscribed");
                    if (task.b()) {
                        FirebaseStatistics.logAction("push_topic_subscribed_" + temp);
                    } else {
                        new StringBuilder("Topic ").append(temp).append(": subscribe failed");
                    }
                }
            });
        }
    }
}
