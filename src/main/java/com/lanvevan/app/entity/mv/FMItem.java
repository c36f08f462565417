/*
 * Carries one server track as plain fields, filled through the no-argument constructor and
 * setters. Both the ISO-8601 duration text and a whole-second count are kept, and nothing in this
 * class converts one into the other.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A track as the app server sends it (FM, charts, latest, related, search videos). duration is
 * ISO-8601 ("PT3M30S"); cache is the URL of a cached mp3, if any.
 */
@Keep
public class FMItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the track's id at its origin, as opposed to a key of the app's own.
     */
    private String originalId;
    private String title;
    /**
     * songName and singerName sit beside title; nothing here derives either of them from it.
     */
    private String songName;
    private String singerName;
    private String channelTitle;
    private String artworkUrl;
    private String artworkBigUrl;
    /**
     * This is raw text such as "PT3M30S"; nothing here parses it.
     */
    private String duration;
    /**
     * This value is set separately from duration, so the two can disagree. For example, "PT3M30S"
     * matches 210 seconds only if the sender supplied 210. When the key is absent it stays 0.
     */
    private int durationInSeconds;
    /**
     * When the key is absent this stays 0.
     */
    private int heatIndex;
    /**
     * This is null or empty when no cached file exists; callers check it before using it as a
     * source.
     */
    private String cache;

    public FMItem() {
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }

    public String getArtworkBigUrl() {
        return artworkBigUrl;
    }

    public void setArtworkBigUrl(String artworkBigUrl) {
        this.artworkBigUrl = artworkBigUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(int durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public int getHeatIndex() {
        return heatIndex;
    }

    public void setHeatIndex(int heatIndex) {
        this.heatIndex = heatIndex;
    }

    public String getCache() {
        return cache;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }
}
