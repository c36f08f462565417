/*
 * Holds one track and its uploader, filled through no-argument constructors and setters. The outer
 * type and the nested User both implement Serializable, so a track can be serialized together with
 * its uploader.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A SoundCloud-style track ({id, title, user, artwork_url, duration}), turned into a MusicItem by
 * MusicItem.from.
 */
@Keep
public class SoundMusicEntity implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized copies compatible across builds while the fields
     * stay the same.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    /**
     * User has to be Serializable as well; otherwise serializing a track with a non-null user
     * would fail with NotSerializableException.
     */
    private User user;
    /**
     * The snake_case field names, and the getters and setters named after them, keep the key
     * spelling exactly as written.
     */
    private String artwork_url;
    private int duration;

    public SoundMusicEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getArtwork_url() {
        return artwork_url;
    }

    public void setArtwork_url(String artwork_url) {
        this.artwork_url = artwork_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The track's uploader: {id, username, avatar_url}.
     */
    @Keep
    public static class User implements Serializable {
        /**
         * The nested class needs its own serialVersionUID; the outer class's value does not cover
         * it.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String username;
        private String avatar_url;

        public User() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }
}
