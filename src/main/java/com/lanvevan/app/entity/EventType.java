/*
 * Lists four named event kinds; their order fixes each constant's ordinal.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

@Keep
public enum EventType {
    createConversation, deleteConversation ,draft, addFriend
}
