/*
 * Stateless marker: an instance holds no data, so only its type matters.
 */
package com.lanvevan.app.event;

public final class BackEvent {

    public BackEvent() {
    }
}
