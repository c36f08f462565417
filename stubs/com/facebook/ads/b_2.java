// Stand-in for Facebook Audience Network: AdError (obfuscated b_2).
package com.facebook.ads;

import com.facebook.ads.internal.r.c_2;

public final class b_2 {
    /** error code */
    public final int i;
    /** error message */
    public final String j;

    public b_2(int code, String message) {
        this.i = code;
        this.j = message;
    }

    /** Converts an internal error into the public one. */
    public static b_2 a(c_2 error) {
        return new b_2(error.a, error.b);
    }
}
