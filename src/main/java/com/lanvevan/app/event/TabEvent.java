/*
 * Wraps one int tab value in a public, mutable field.
 */
package com.lanvevan.app.event;

public final class TabEvent {

    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
