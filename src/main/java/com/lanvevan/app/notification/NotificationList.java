package com.lanvevan.app.notification;

import android.databinding.BaseObservable;

import com.lanvevan.app.entity.NotificationMessageEntity;

import java.util.List;

/**
 * Observable wrapper around a message list; the list may be null, which every method except
 * findByMessageId treats as empty.
 */
public final class NotificationList extends BaseObservable {

    public List<NotificationMessageEntity> messages;

    public NotificationList(List<NotificationMessageEntity> messages) {
        this.messages = messages;
    }

    /**
     * True only when some message is both visible and not yet clicked; a null or empty list gives
     * false.
     */
    public final boolean hasUnreadMessage() {
        boolean hasUnreadMessage = false;
        if (messages != null) {
            int barCount = getMessageCount();
            if (barCount > 0) {
                for (NotificationMessageEntity message : messages) {
                    if (!message.getClicked() && message.getVisible()) {
                        hasUnreadMessage = true;
                        break;
                    }
                }
            }
        }
        return hasUnreadMessage;
    }

    public final int getMessageCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * Returns the first message with this id, or null if none matches; unlike the other methods it
     * does not check for a null list.
     */
    public final NotificationMessageEntity findByMessageId(int messageId) {
        for (NotificationMessageEntity message : messages)
            if (message.getMessageId() == messageId)
                return message;
        return null;
    }

    public final void resetSystemNotifications() {
        // tells bound views that the properties with ids 3, 1 and 4 changed
        notifyPropertyChanged(3);
        notifyPropertyChanged(1);
        notifyPropertyChanged(4);
    }

    /**
     * Tells bound views that the property with this id changed.
     */
    public final void refresh(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /**
     * Called after the message list itself was changed, so counts, unread state and rows update.
     */
    public final void notifyMessagesChanged() {
        resetSystemNotifications();
    }

}
