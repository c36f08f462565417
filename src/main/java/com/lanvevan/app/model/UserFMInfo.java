/*
 * Serializable holder pairing a UserFm user with a list of FMItem entries kept as
 * recentlyListening; both fields stay null until their setters run.
 */
package com.lanvevan.app.model;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.mv.FMItem;

import java.io.Serializable;
import java.util.List;

@Keep
public class UserFMInfo implements Serializable {

    private List<FMItem> recentlyListening;
    private UserFm user;


    public List<FMItem> getRecentlyListening() {
        return recentlyListening;
    }

    public void setRecentlyListening(List<FMItem> recentlyListening) {
        this.recentlyListening = recentlyListening;
    }

    public UserFm getUser() {
        return user;
    }

    public void setUser(UserFm user) {
        this.user = user;
    }
}
