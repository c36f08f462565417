/*
 * Describes one track with ids, title, singer, artwork and stream URLs, duration and a MusicUser,
 * and identity rests only on scId. Besides getters and setters it copies fields into and out of an
 * Android Bundle under fixed keys, builds an item from a SoundMusicEntity, and turns a MusicUser
 * into a JSON string and back with fastjson.
 */
package com.lanvevan.app.entity;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.lanvevan.app.utils.StringUtils;

import java.io.Serializable;

/**
 * equals and hashCode both use scId, so items that are equal land in the same hash bucket.
 */
@Keep
public class MusicItem implements Serializable {

    private static final long serialVersionUID = 2501662784224971114L;
    /**
     * The six KEY_ constants are the bundle keys shared by putItemInBundle and getItemFromBundle,
     * so both methods must use the same constant for each field.
     */
    private static final String KEY_TITLE = "bdbea3bd9e68d878";
    private static final String KEY_SINGER = "41b4b5456cea55db";
    private static final String KEY_URL = "cab30248e6a0703a";
    private static final String KEY_MUSICID = "55d1401ac3d6d586";
    private static final String KEY_AVATAR = "799d7bfdeeb36813";
    private static final String KEY_DURATION = "965143f4f46e0569";
    private Long keyId;
    private int scId;
    private int id;
    /**
     * menuId starts at Long.MAX_VALUE for items made with the no-argument constructor, while the
     * full constructor stores whatever it is given, null included.
     */
    private Long menuId = Long.MAX_VALUE;
    private String title;
    private String singer;
    private String artworkUrl;
    private String artworkBigUrl;
    private String streamUrl;
    private int duration;
    private MusicUser scUser;

    public MusicItem() {
    }

    public MusicItem(Long keyId, int scId, int id, Long menuId, String title, String singer, String artworkUrl, String artworkBigUrl, String streamUrl, int duration, MusicUser scUser) {
        this.keyId = keyId;
        this.scId = scId;
        this.id = id;
        this.menuId = menuId;
        this.title = title;
        this.singer = singer;
        this.artworkUrl = artworkUrl;
        this.artworkBigUrl = artworkBigUrl;
        this.streamUrl = streamUrl;
        this.duration = duration;
        this.scUser = scUser;
    }

    public int getScId() {
        return scId;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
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

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public MusicUser getScUser() {
        return scUser;
    }

    public void setScUser(MusicUser scUser) {
        this.scUser = scUser;
    }

    public MusicUser convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // Null gives null; otherwise fastjson parses the string into a MusicUser, the inverse of
        // convertToDatabaseValue.
        return JSON.parseObject(databaseValue, MusicUser.class);
    }

    public String convertToDatabaseValue(MusicUser entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return JSON.toJSONString(entityProperty);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain MusicItem.
        if (o == null || getClass() != o.getClass()) return false;

        MusicItem musicItem = (MusicItem) o;

        return scId == musicItem.scId;
    }

    @Override
    public int hashCode() {
        return  scId;
    }

    @Override
    public String toString() {
        return "MusicItem{" +
                "title='" + title + '\'' +
                ", singer='" + singer + '\'' +
                '}';
    }

    /**
     * Writes the id, title, singer, stream URL, artwork URL and duration; a null title or singer
     * becomes "unknown" and a null URL becomes "". The scId, keyId, menuId, artworkBigUrl and
     * scUser are not written. A null item leaves the bundle untouched, and the same bundle is
     * returned.
     */
    public static Bundle putItemInBundle(MusicItem item, Bundle bundle) {
        if (item != null) {
            bundle.putInt(KEY_MUSICID, item.getId());
            bundle.putString(KEY_TITLE, item.getTitle() == null ? "unknown" : item.getTitle());
            bundle.putString(KEY_SINGER, item.getSinger() == null ? "unknown" : item.getSinger());
            bundle.putString(KEY_URL, item.getStreamUrl() == null ? "" : item.getStreamUrl());
            bundle.putString(KEY_AVATAR, item.getArtworkUrl() == null ? "" : item.getArtworkUrl());
            bundle.putInt(KEY_DURATION, item.getDuration());
        }
        return bundle;
    }

    public static MusicItem getItemFromBundle(Bundle bundle) {
        // Missing keys read as 0 or null. Since scId is not stored, the rebuilt item keeps scId 0,
        // which is what equals and hashCode then compare.
        MusicItem item = new MusicItem();
        item.setId(bundle.getInt(KEY_MUSICID));
        item.setTitle(bundle.getString(KEY_TITLE));
        item.setSinger(bundle.getString(KEY_SINGER));
        item.setStreamUrl(bundle.getString(KEY_URL));
        item.setDuration(bundle.getInt(KEY_DURATION));
        item.setArtworkUrl(bundle.getString(KEY_AVATAR));
        return item;
    }

    public static MusicItem from(SoundMusicEntity soundMusicEntity) {
        MusicItem musicItem = new MusicItem();
        musicItem.setScId(soundMusicEntity.getId());
        musicItem.setTitle(soundMusicEntity.getTitle());
        // getUser() must be non-null, since its username is read here and it is also passed to
        // MusicUser.from.
        musicItem.setSinger(soundMusicEntity.getUser().getUsername());
        musicItem.setArtworkUrl(soundMusicEntity.getArtwork_url());
        // The big artwork URL swaps "large.jpg" for "t500x500.jpg", so ".../a-large.jpg" becomes
        // ".../a-t500x500.jpg"; with no match it equals artworkUrl, and with an empty URL it stays
        // null.
        if (StringUtils.isNotEmpty(soundMusicEntity.getArtwork_url())) {
            musicItem.setArtworkBigUrl(soundMusicEntity.getArtwork_url().replace("large.jpg", "t500x500.jpg"));
        }
        musicItem.setDuration(soundMusicEntity.getDuration());
        musicItem.setScUser(MusicUser.from(soundMusicEntity.getUser()));
        return musicItem;
    }

    /**
     * This overload takes a primitive and boxes it; a long argument picks it, while a Long
     * argument picks setMenuId(Long).
     */
    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }
}
