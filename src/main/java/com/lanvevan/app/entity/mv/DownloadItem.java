package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the app server's cache/yt call: the URL to download a video's audio from.
 */
@Keep
public class DownloadItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The source for the video's audio, as sent. Null when the answer has no url key.
     */
    private String url;

    public DownloadItem() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
