/*
 * Plain container for three lists of MvPlaylistEntity, set and read through bean accessors with no
 * checks or copying. Unlike DiscoveryEntity, it is not Serializable.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class Discovery {
	private List<MvPlaylistEntity> hotPlaylists;
	private List<MvPlaylistEntity> hotSingerPlaylists;
	private List<MvPlaylistEntity> genericPlaylist;

	public Discovery() {
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show in this object; null until
	 * set.
	 */
	public List<MvPlaylistEntity> getHotPlaylists() {
		return this.hotPlaylists;
	}

	public void setHotPlaylists(List<MvPlaylistEntity> hotPlaylists) {
		this.hotPlaylists = hotPlaylists;
	}

	public List<MvPlaylistEntity> getHotSingerPlaylists() {
		return this.hotSingerPlaylists;
	}

	public void setHotSingerPlaylists(List<MvPlaylistEntity> hotSingerPlaylists) {
		this.hotSingerPlaylists = hotSingerPlaylists;
	}

	public List<MvPlaylistEntity> getGenericPlaylist() {
		return this.genericPlaylist;
	}

	public void setGenericPlaylist(List<MvPlaylistEntity> genericPlaylist) {
		this.genericPlaylist = genericPlaylist;
	}
}
