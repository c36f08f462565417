/*
 * Pairs a long time with an enabled flag, both public and mutable.
 */
package com.lanvevan.app.event;

public final class TimedStateEvent {

    public long    time;
    public boolean enabled;

    public TimedStateEvent(long time, boolean enabled) {
        this.time = time;
        this.enabled = enabled;
    }
}
