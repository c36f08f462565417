package com.lanvevan.app;

/**
 * Ids of the data-binding variables and bindable properties, in alphabetical order with _all at 0:
 * NotificationList notifies messageCount (3), hasUnreadMessage (1) and messages (4); the layouts
 * bind the variables message (2) and viewModel (5).
 */
public class BR {
    /**
     * These values index BR_KEYS in DataBinderMapper, so any change must be made in both places.
     */
    public static final int _all = 0;
    public static final int hasUnreadMessage = 1;
    public static final int message = 2;
    public static final int messageCount = 3;
    public static final int messages = 4;
    public static final int viewModel = 5;
}
