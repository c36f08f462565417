package com.lanvevan.app.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A search keyword: a row of the search history (SEARCH_LIST, in insertion order) and the item
 * of the server's hot keyword list ({"keyword": "..."}).
 */
@Keep
public class SearchList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null for hot keywords from the server, which carry only keyword. History rows are the ones
     * with an id.
     */
    private Long id;
    private String keyword;

    public SearchList() {
    }

    public SearchList(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
