/*
 * Wraps a list of UserFMInfo in the field users, which stays null until setUsers is called.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import com.lanvevan.app.model.UserFMInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class ChatDiscover implements Serializable {

    private List<UserFMInfo> users;

    public List<UserFMInfo> getUsers() {
        return users;
    }

    public void setUsers(List<UserFMInfo> users) {
        this.users = users;
    }
}
