/*
 * Carries an Album list with a position; the constructor takes position first, then the list.
 */
package com.lanvevan.app.event.mv;

import com.lanvevan.app.entity.mv.Album;

import java.util.List;

public final class AlbumListEvent {
    public List<Album> albums;
    public int         position;

    public AlbumListEvent(int position, List<Album> albums) {
        this.albums = albums;
        this.position = position;
    }
}
