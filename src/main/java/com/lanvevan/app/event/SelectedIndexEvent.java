/*
 * Wraps one selected position as a public, mutable int.
 */
package com.lanvevan.app.event;

public final class SelectedIndexEvent {

    public int position;

    public SelectedIndexEvent(int position) {
        this.position = position;
    }
}
