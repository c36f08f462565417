/*
 * Pairs one UploadMenu with its list of UploadMv items. Both fields stay null until their setters
 * are called, and the class is Serializable so it can be sent as a whole.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class UploadPlayList implements Serializable{
    private UploadMenu playlist;
    private List<UploadMv> playlistItems;

    public void setPlaylist(UploadMenu playlist) {
        this.playlist = playlist;
    }

    public void setPlaylistItems(List<UploadMv> playlistItems) {
        this.playlistItems = playlistItems;
    }

    public UploadMenu getPlaylist() {
        return playlist;
    }

    public List<UploadMv> getPlaylistItems() {
        return playlistItems;
    }
}
