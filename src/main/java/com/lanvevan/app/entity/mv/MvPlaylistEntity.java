package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A playlist as the app server sends it: {id, originalId, img, title, tracksCount, type}. type is
 * "MusicFm" (server playlist, id), "SingerFM" (singer, originalId) or otherwise a YouTube playlist
 * (originalId). Collected playlists are stored in MV_PLAYLIST_ENTITY keyed by originalId.
 */
@Keep
public class MvPlaylistEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is the storage key, so two playlists with the same originalId share one stored row.
     */
    private String originalId;
    private int id;
    private String img;
    private String title;
    /**
     * 0 when the server leaves it out.
     */
    private int tracksCount;
    private String type;

    public MvPlaylistEntity() {
    }

    /**
     * The parameter order differs from the field order: originalId comes before id, and img before
     * title. img and title are both String, so swapping them still compiles.
     */
    public MvPlaylistEntity(String originalId, int id, String img, String title, int tracksCount, String type) {
        this.originalId = originalId;
        this.id = id;
        this.img = img;
        this.title = title;
        this.tracksCount = tracksCount;
        this.type = type;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTracksCount() {
        return tracksCount;
    }

    public void setTracksCount(int tracksCount) {
        this.tracksCount = tracksCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
