// Stand-in for vincan MediaLoader's Util (obfuscated com.vincan.medialoader.f.c_2):
// a(object) = notNull, the object itself or a NullPointerException.
package com.vincan.medialoader.f;

public final class c_2 {
    private c_2() {
    }

    public static <T> T a(T object) {
        if (object == null) throw new NullPointerException();
        return object;
    }
}
