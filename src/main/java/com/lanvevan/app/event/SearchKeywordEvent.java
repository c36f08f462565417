/*
 * Pairs a title and a subtitle string, both public and stored as given.
 */
package com.lanvevan.app.event;

public final class SearchKeywordEvent {

    public String title;
    public String subtitle;

    public SearchKeywordEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
