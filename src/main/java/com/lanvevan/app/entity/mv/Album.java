/*
 * Holds one playlist search result as plain fields, filled through the no-argument constructor and
 * setters, with the playlist's id and snippet as nested objects.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A YouTube playlist search result: {kind, etag, id:{kind, playlistId}, snippet}.
 */
@Keep
public class Album implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String kind;
    private String etag;
    /**
     * This id is an IdEntity, which carries playlistId; a video result uses ResourceIdEntity
     * instead.
     */
    private IdEntity id;
    private SnippetEntity snippet;

    public Album() {
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public IdEntity getId() {
        return id;
    }

    public void setId(IdEntity id) {
        this.id = id;
    }

    public SnippetEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetEntity snippet) {
        this.snippet = snippet;
    }
}
