/*
 * Serializable container grouping charts, two MvPlaylistEntity lists, two FMItem lists and a
 * Latest object. Each is stored and returned as given, with no copying or defaults, and every
 * field starts null until its setter is called.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import com.lanvevan.app.entity.Charts;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class structure,
 * and any change to its members changes it.
 */
@Keep
public class DiscoveryEntity implements Serializable {
	private Charts charts;
	private List<MvPlaylistEntity> generalPlaylists;
	private List<MvPlaylistEntity> hotSingerPlaylists;
	private List<FMItem> weekly;
	private Latest latest;
	private List<FMItem> recommendations;

	public DiscoveryEntity() {
	}

	public Charts getCharts() {
		return this.charts;
	}

	public void setCharts(Charts charts) {
		this.charts = charts;
	}

	/**
	 * The accessor pair is named genericPlaylist while the field is generalPlaylists, so mapping
	 * by accessors and mapping by fields see different property names.
	 */
	public List<MvPlaylistEntity> getGenericPlaylist() {
		return this.generalPlaylists;
	}

	public void setGenericPlaylist(List<MvPlaylistEntity> generalPlaylists) {
		this.generalPlaylists = generalPlaylists;
	}

	public List<MvPlaylistEntity> getHotSingerPlaylists() {
		return this.hotSingerPlaylists;
	}

	public void setHotSingerPlaylists(List<MvPlaylistEntity> hotSingerPlaylists) {
		this.hotSingerPlaylists = hotSingerPlaylists;
	}

	public Latest getLatest() {
		return this.latest;
	}

	public void setLatest(Latest latest) {
		this.latest = latest;
	}
 
	public List<FMItem> getWeekly() {
		return this.weekly;
	}

	public void setWeekly(List<FMItem> weekly) {
		this.weekly = weekly;
	}

	public List<FMItem> getRecommendations() {
		return recommendations;
	}

	public void setRecommendations(List<FMItem> recommendations) {
		this.recommendations = recommendations;
	}
}
