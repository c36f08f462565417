// Stand-in for Facebook Audience Network internals: an internal ad error (code and message).
package com.facebook.ads.internal.r;

public final class c_2 {
    /** The code and message of "no fill". */
    public static final int NO_FILL = 1001;
    public static final String NO_FILL_MESSAGE = "No fill";

    public final int a;
    public final String b;

    public c_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
