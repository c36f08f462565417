/*
 * Holds the id object of a video search result, pairing the resource kind with the video id.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * id of a YouTube video search result: {kind, videoId}.
 */
@Keep
public class ResourceIdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String kind;
    /**
     * This is the video's key; other parts of the app use it to address the video.
     */
    private String videoId;

    public ResourceIdEntity() {
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
