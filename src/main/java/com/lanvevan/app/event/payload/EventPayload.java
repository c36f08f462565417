/*
 * Wraps a list of strings; the list is kept as given.
 */
package com.lanvevan.app.event.payload;

import java.util.List;

public final class EventPayload {
    public List<String> items;

    public EventPayload(List<String> items) {
        this.items = items;
    }
}
