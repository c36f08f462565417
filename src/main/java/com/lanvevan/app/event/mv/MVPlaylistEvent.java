/*
 * Reports a success flag, an MvPlaylistEntity list, an int state and a message, all public and
 * mutable.
 */
package com.lanvevan.app.event.mv;

import com.lanvevan.app.entity.mv.MvPlaylistEntity;

import java.util.List;

public final class MVPlaylistEvent {

    public boolean              success;
    public List<MvPlaylistEntity> playlistEntities;
    public int                  state;
    public String               message;


    public MVPlaylistEvent(boolean success, List<MvPlaylistEntity> playlistEntities, int state, String message) {
        this.success = success;
        this.playlistEntities = playlistEntities;
        this.state = state;
        this.message = message;
    }

    /**
     * Prints only success and playlistEntities; state and message are left out of the string.
     */
    @Override public final String toString() {
        return "MVPlaylistEvent{" +
                "success=" + success +
                ", playlistEntities=" + playlistEntities +
                '}';
    }
}
