/*
 * Holds a success flag and SearchList results, built only through create.
 */
package com.lanvevan.app.event;

import com.lanvevan.app.model.SearchList;

import java.util.List;

public final class SearchResultEvent {
    public boolean         success;

    public List<SearchList> searchLists;

    /**
     * Private, so instances come from create, which forwards both arguments unchanged.
     */
    private SearchResultEvent(boolean success, List<SearchList> searchLists) {
        this.success = success;
        this.searchLists = searchLists;
    }


    public static SearchResultEvent create(boolean success, List<SearchList> searchLists) {
        return new SearchResultEvent(success, searchLists);
    }
}
