/*
 * Serializable holder of up to five ThumbnailsItemEntity sizes, each null until set, with a
 * toString that prints all five.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class ThumbnailsEntity implements Serializable {
	@SerializedName("default")
    private ThumbnailsItemEntity defaultX;
	private ThumbnailsItemEntity medium;
	private ThumbnailsItemEntity high;
	private ThumbnailsItemEntity standard;
	private ThumbnailsItemEntity maxres;

	public ThumbnailsEntity() {
	}

	public ThumbnailsItemEntity getDefaultX() {
		return this.defaultX;
	}

	public void setDefaultX(ThumbnailsItemEntity defaultX) {
		this.defaultX = defaultX;
	}

	public ThumbnailsItemEntity getMedium() {
		return this.medium;
	}

	public void setMedium(ThumbnailsItemEntity medium) {
		this.medium = medium;
	}

	public ThumbnailsItemEntity getHigh() {
		return this.high;
	}

	public void setHigh(ThumbnailsItemEntity high) {
		this.high = high;
	}

	public ThumbnailsItemEntity getStandard() {
		return this.standard;
	}

	public void setStandard(ThumbnailsItemEntity standard) {
		this.standard = standard;
	}

	public ThumbnailsItemEntity getMaxres() {
		return this.maxres;
	}

	public void setMaxres(ThumbnailsItemEntity maxres) {
		this.maxres = maxres;
	}

	/**
	 * Concatenates each item's own toString; unset sizes print as null, for example defaultX=null.
	 */
	@Override
	public String toString() {
		return "ThumbnailsEntity{" +
				"defaultX=" + defaultX +
				", medium=" + medium +
				", high=" + high +
				", standard=" + standard +
				", maxres=" + maxres +
				'}';
	}
}
