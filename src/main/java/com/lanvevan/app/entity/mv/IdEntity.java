/*
 * Holds the id object of a playlist search result, pairing the resource kind with the playlist id.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * id of a YouTube playlist search result: {kind, playlistId}.
 */
@Keep
public class IdEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String kind;
    /**
     * This is the only key of the playlist in this object; its kind sits beside it as text.
     */
    private String playlistId;

    public IdEntity() {
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }
}
