/*
 * Holds the throttle end time, in milliseconds, given at construction.
 */
package com.google.firebase.g;

public final class d_2 extends c_2 {
    private final long a;

    public d_2(long throttleEndTimeMillis) {
        this.a = throttleEndTimeMillis;
    }
}
