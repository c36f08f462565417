/*
 * Serializable pairing of one MvPlaylistEntity under singer with a list of FMItem songs; both are
 * stored and returned as given and start null.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SingerSongs implements Serializable {
	private MvPlaylistEntity singer;
	private List<FMItem> songs;

	public SingerSongs() {
	}

	public MvPlaylistEntity getSinger() {
		return this.singer;
	}

	public void setSinger(MvPlaylistEntity singer) {
		this.singer = singer;
	}

	public List<FMItem> getSongs() {
		return this.songs;
	}

	public void setSongs(List<FMItem> songs) {
		this.songs = songs;
	}
}
