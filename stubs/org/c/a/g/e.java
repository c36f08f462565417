// Stand-in for wlf FileDownloader's OnFileDownloadStatusListener (obfuscated org.c.a.g.e), called on
// the main thread: a(info) waiting, b(info) preparing, c(info) prepared, a(info, speedKBps,
// remainingSeconds) downloading, d(info) paused, e(info) completed, a(url, info, reason) failed,
// a(info, retryTimes) retrying. a_2 = FileDownloadStatusFailReason: c = type, d = message; the
// static fields are the types.
package org.c.a.g;

import org.c.a.e_2;

public interface e {
    void a(e_2 info);

    void b(e_2 info);

    void c(e_2 info);

    void a(e_2 info, float downloadSpeedKBps, long remainingSeconds);

    void d(e_2 info);

    void e(e_2 info);

    void a(String url, e_2 info, a_2 failReason);

    void a(e_2 info, int retryTimes);

    class a_2 extends Exception {
        /** Any failure not named below. */
        public static final String a = "TYPE_UNKNOWN";
        public static final String e = "TYPE_NETWORK_DENIED";
        public static final String f = "TYPE_NETWORK_TIMEOUT";
        public static final String h = "TYPE_URL_ILLEGAL";
        public static final String k = "TYPE_BAD_HTTP_RESPONSE_CODE";
        public static final String o = "TYPE_STORAGE_SPACE_IS_FULL";
        public final String c;
        public final String d;

        public a_2(String message, String type, Throwable cause) {
            super(message, cause);
            this.c = type;
            this.d = message;
        }
    }
}
