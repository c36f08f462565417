// Stand-in for wlf FileDownloader's Log (obfuscated org.c.a.a.e): a(debug) = setDebugMode.
package org.c.a.a;

public final class e {
    private static volatile boolean debug = false;

    private e() {
    }

    public static void a(boolean debugMode) {
        debug = debugMode;
    }

    public static boolean isDebug() {
        return debug;
    }
}
