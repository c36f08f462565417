/*
 * Holds the platform section of a notification; Gson reads and writes it under the JSON key
 * "android" while the field is named androidX.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class NotificationBean implements Serializable {

    @SerializedName("android")
    private PlatformBean androidX;

    public PlatformBean getAndroidX() {
        return androidX;
    }

    public void setAndroidX(PlatformBean androidX) {
        this.androidX = androidX;
    }
}
