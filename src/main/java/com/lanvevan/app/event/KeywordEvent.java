/*
 * Holds one keyword string, stored exactly as given.
 */
package com.lanvevan.app.event;

public final class KeywordEvent {
    public String keyword;

    public KeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
