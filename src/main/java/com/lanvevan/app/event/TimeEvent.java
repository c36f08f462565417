/*
 * Holds one public long time with no constructor, so it starts at 0.
 */
package com.lanvevan.app.event;

public final class TimeEvent {
    public long time;
}
