/*
 * Groups an MVEntity list, an Album list and an MvPlaylistEntity list with a position and keyword,
 * built only through the create factories, with all fields public.
 */
package com.lanvevan.app.event.mv;

import com.lanvevan.app.entity.mv.Album;
import com.lanvevan.app.entity.mv.MVEntity;
import com.lanvevan.app.entity.mv.MvPlaylistEntity;

import java.util.List;

public final class MVCategoryEvent {
    public List<MVEntity>       mvList;
    public List<Album>          albums;
    public List<MvPlaylistEntity> playlists;
    public int                  position;
    public String               keyword;

    /**
     * Private, so the create factories are the only entry point.
     */
    private MVCategoryEvent(List<MVEntity> mvList, List<Album> albums, List<MvPlaylistEntity> playlists, int
            position, String keyword) {
        this.mvList = mvList;
        this.albums = albums;
        this.position = position;
        this.keyword = keyword;
        this.playlists = playlists;
    }

    /**
     * Passes null albums and null playlists, so readers of those fields must handle null; for
     * example create(list, 2, "pop") gives albums == null.
     */
    public static MVCategoryEvent create(List<MVEntity> mvList, int position, String keyword) {
        return create(mvList, null, null, position, keyword);
    }


    public static MVCategoryEvent create(List<MVEntity> mvList, List<Album> albums, List<MvPlaylistEntity> playlists,
                                         int position, String keyword) {
        return new MVCategoryEvent(mvList, albums, playlists, position, keyword);
    }
}
