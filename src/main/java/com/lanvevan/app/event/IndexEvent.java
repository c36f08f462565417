/*
 * Wraps one int index in a public, mutable field.
 */
package com.lanvevan.app.event;

public final class IndexEvent {

    public int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
