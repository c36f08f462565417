/*
 * Shows the stored notification messages as a list and lets the user clear them. The presenter
 * supplies a NotificationList that is used both as the binding's view model and as the adapter's
 * data. Back closes the screen. Clear asks for confirmation, then marks every visible message
 * hidden in the database, empties the in-memory list, notifies listeners and posts a ReloadEvent
 * so other screens can refresh.
 */
package com.lanvevan.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.OnClick;

import javax.inject.Inject;

import com.lanvevan.app.R;
import com.lanvevan.app.databinding.MessagesBinding;
import com.lanvevan.app.entity.NotificationMessageEntity;
import com.lanvevan.app.event.ReloadEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.notification.NotificationList;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.view.dialog.AlertDialogBuilder;
import com.lanvevan.app.view.messages.MessageAdapter;

public class MessagesActivity extends BaseActivity {

    private NotificationList messageStore;
    private MessageAdapter adapter;

    @Inject
    NotificationPresenter presenter;

    private MessagesBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the cast of dataBinding below expects the base
        // activity to have created a binding.
        useDataBinding = true;
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplicationContext()).appComponent.inject(this);
        binding = (MessagesBinding) dataBinding;

        binding.titleBar.toolbarTitle.setText(R.string.mymessages);

        binding.actionText.setText(R.string.clear);

        // The same NotificationList instance is given to the binding and to the adapter, so both
        // read one shared message list.
        messageStore = presenter.getAdapter();

        binding.setViewModel(messageStore);
        adapter = new MessageAdapter(this, R.layout.message_item, messageStore, presenter);

        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        binding.messageList.setAdapter(adapter);

        FirebaseStatistics.logAction("push_msgs_shown_from_mailbox");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_messages;
    }

    @OnClick
    public void onBackClick() {
        finish();
    }

    @OnClick
    public void onClearClick() {

        new AlertDialogBuilder(this)
                .create()
                .setTitle(getResources().getString(R.string.clear_messages))
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                    }
                })
                .setPositiveButton(getResources().getString(R.string.positive), new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // With three stored messages of which two are visible, this writes two
                        // database updates, leaves the hidden one untouched and then empties the
                        // list.
                        FirebaseStatistics.logAction("push_msgs_clear_from_mailbox");
                        NotificationPresenter notificationPresenter = MessagesActivity.this.presenter;
                        // hide every visible message and persist the change
                        for (NotificationMessageEntity entity : notificationPresenter.getAdapter().messages) {
                            if (entity.getVisible()) {
                                entity.setVisible(false);
                                notificationPresenter.dbManager.update(entity);
                            }
                        }
                        // Clearing must come after the loop, because the loop walks this same
                        // messages list; clearing first would skip every database update.
                        NotificationList notificationList = notificationPresenter.getAdapter();
                        notificationList.messages.clear();
                        notificationList.notifyMessagesChanged();
                        EventBusHelper.getInstance();
                        // Posted after the list is emptied and notified, so receivers of the
                        // reload see the cleared state.
                        EventBusHelper.post(new ReloadEvent());
                    }
                })
                .show();

    }

}
