/*
 * Wraps one int position in a public, mutable field.
 */
package com.lanvevan.app.event;

public final class PositionEvent {

    public int position;

    public PositionEvent(int position) {
        this.position = position;
    }
}
