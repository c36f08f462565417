/*
 * This is the generic page envelope; T is the item type, for example Album or MVSearchEntity. It
 * is filled through the no-argument constructor and setters, and its page tokens let the caller
 * ask for the following or preceding page.
 */
package com.lanvevan.app.entity.mv;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The YouTube Data API list envelope: {kind, etag, nextPageToken, prevPageToken, pageInfo, items}.
 */
@Keep
public class MVResponse<T> implements Serializable {
    /**
     * Serialization succeeds only if the items list and every T in it are Serializable as well.
     */
    private static final long serialVersionUID = 1L;

    private String kind;
    private String etag;
    /**
     * This token is passed back in the next request to get the following page; it stays null when
     * the response has none.
     */
    private String nextPageToken;
    /**
     * This is null on the first page, or whenever the response omits it.
     */
    private String prevPageToken;
    private PagerInfo pageInfo;
    /**
     * This is null if the response had no items key, so callers should check it before iterating.
     */
    private List<T> items;

    public MVResponse() {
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

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public String getPrevPageToken() {
        return prevPageToken;
    }

    public void setPrevPageToken(String prevPageToken) {
        this.prevPageToken = prevPageToken;
    }

    public PagerInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PagerInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
