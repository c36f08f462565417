/*
 * Holds an alert string and an ExtrasEntity for one platform; NotificationBean keeps an instance
 * under its "android" key.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PlatformBean implements Serializable {

    private String alert;
    private ExtrasEntity extras;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public ExtrasEntity getExtras() {
        return extras;
    }

    public void setExtras(ExtrasEntity extras) {
        this.extras = extras;
    }

}
