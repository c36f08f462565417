/*
 * Holds the contentDetails fields as raw strings; each one is set only for the kind of resource it
 * belongs to.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * contentDetails of a YouTube video (duration, ISO-8601) or playlist item (videoId).
 */
@Keep
public class ContentDetailsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is kept as unparsed ISO-8601 text, so callers must convert it themselves.
     */
    private String duration;
    /**
     * For a video resource this is normally null.
     */
    private String videoId;

    public ContentDetailsEntity() {
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
