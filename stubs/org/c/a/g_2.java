// Stand-in for wlf FileDownloader's FileDownloadConfiguration (obfuscated org.c.a.g_2) and its
// Builder a_2, as MVDownloadPresenter fills it: b = download dir, c = number of downloads at once,
// d = debug, c(n) = retry times, d(ms) = connect timeout; c() gives the log tag.
package org.c.a;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class g_2 {
    private static final String TAG = "FileDownloadConfiguration";
    final Context context;
    final String downloadDir;
    final int taskCount;
    final int retryTimes;
    final int connectTimeout;

    public g_2(a_2 builder, byte unused) {
        this.context = builder.context;
        this.downloadDir = builder.b;
        this.taskCount = Math.max(1, Math.min(10, builder.c));
        this.retryTimes = Math.max(0, Math.min(10, builder.retryTimes));
        this.connectTimeout = Math.max(5000, Math.min(120000, builder.connectTimeout));
    }

    public static String c() {
        return TAG;
    }

    public static final class a_2 {
        final Context context;
        public String b;
        public int c = 2;
        /**
         * Never read in this stub, whereas the library's debug switch turns on its log output.
         */
        public boolean d = false;
        int retryTimes = 0;
        int connectTimeout = 15000;

        public a_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            this.b = new File(Environment.getExternalStorageDirectory(), "file_downloader").getAbsolutePath();
        }

        public final a_2 c(int retryDownloadTimes) {
            this.retryTimes = retryDownloadTimes;
            return this;
        }

        public final a_2 d(int connectTimeoutMillis) {
            this.connectTimeout = connectTimeoutMillis;
            return this;
        }
    }
}
