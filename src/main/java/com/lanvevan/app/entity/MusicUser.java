/*
 * Holds the id, name and avatar URL of a track's uploader. from() copies these out of a
 * SoundMusicEntity.User, and the getters and setters serve code that fills or reads the fields.
 */
package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The uploader of a MusicItem, stored as JSON text in MUSIC_ITEM.SC_USER.
 */
@Keep
public class MusicUser implements Serializable {
    /**
     * A fixed id keeps Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private String username;
    private String avatarUrl;

    /**
     * Lets code that fills the fields through setters start from an empty instance.
     */
    public MusicUser() {
    }

    /**
     * A null user gives null.
     */
    public static MusicUser from(SoundMusicEntity.User user) {
        if (user == null) {
            return null;
        }
        MusicUser musicUser = new MusicUser();
        musicUser.setId(user.getId());
        musicUser.setUsername(user.getUsername());
        // The source's avatar_url becomes avatarUrl, and the other two fields keep their names.
        musicUser.setAvatarUrl(user.getAvatar_url());
        return musicUser;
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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
