/*
 * Holds one text string in a public field, stored as given.
 */
package com.lanvevan.app.event;

public final class TextEvent {

    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
