package com.lanvevan.app.retrofit;

import android.support.annotation.Keep;

/**
 * The "upgrade" part of the startup config: where to get a newer version, how often to ask,
 * and the texts and image of the upgrade prompt.
 */
@Keep
public class UpgradeConfig {

    private String url;
    /**
     * This is 0 when the key is absent, since that is the int default.
     */
    private int times;
    private String image;
    private String button;
    private String content;
    private String title;

    public String getUrl() {
        return url;
    }

    public int getTimes() {
        return times;
    }

    public String getImage() {
        return image;
    }

    public String getButton() {
        return button;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
