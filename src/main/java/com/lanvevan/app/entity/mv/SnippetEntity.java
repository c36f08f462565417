/*
 * Holds the descriptive fields of a resource together with three fields the app server adds,
 * filled through the no-argument constructor and setters. Because it is stored as JSON text,
 * renaming a field changes the stored keys and leaves older rows with unread data.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The snippet part of a YouTube resource, plus the app server's durationInSeconds, heatIndex and
 * cache; stored as JSON text in the MV_ENTITY and COLLECTION tables.
 */
@Keep
public class SnippetEntity implements Serializable {
    /**
     * A fixed serialVersionUID also keeps Java-serialized copies compatible while the fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is kept as the raw timestamp text; nothing here parses it.
     */
    private String publishedAt;
    private String channelId;
    private String title;
    private String description;
    /**
     * This nests the available thumbnail sizes; it may be null when the source sent none.
     */
    private ThumbnailsEntity thumbnails;
    private String channelTitle;
    /**
     * When the snippet comes from a source that does not supply this, it stays at Java's default
     * of 0.
     */
    private int durationInSeconds;
    /**
     * The same applies here: a snippet from a source without this field keeps 0.
     */
    private int heatIndex;
    /**
     * This is null or empty when no cached MP3 exists; LocalPlayer uses it as its fallback source.
     */
    private String cache;

    public SnippetEntity() {
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ThumbnailsEntity getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(ThumbnailsEntity thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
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
