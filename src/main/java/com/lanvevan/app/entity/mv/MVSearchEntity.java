/*
 * Holds one video search result as plain fields, filled through the no-argument constructor and
 * setters, with the video id and snippet as nested objects.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A YouTube video search result: {kind, etag, id:{kind, videoId}, snippet}.
 */
@Keep
public class MVSearchEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String kind;
    private String etag;
    /**
     * This id is a ResourceIdEntity, which carries videoId; a playlist result uses IdEntity
     * instead.
     */
    private ResourceIdEntity id;
    private SnippetEntity snippet;

    public MVSearchEntity() {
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

    public ResourceIdEntity getId() {
        return id;
    }

    public void setId(ResourceIdEntity id) {
        this.id = id;
    }

    public SnippetEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(SnippetEntity snippet) {
        this.snippet = snippet;
    }
}
