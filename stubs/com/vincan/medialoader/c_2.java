// Stand-in for vincan MediaLoader (obfuscated com.vincan.medialoader.c_2): a(context) =
// getInstance, a(config) = init, a(url) = getProxyUrl, b(url) = getCacheFile. Media is cached as
// whole files by the DownloadManager (b_2); a cached url plays from its file, any other straight from
// the url (no local proxy server).
package com.vincan.medialoader;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class c_2 {
    private static c_2 instance;
    private final Context context;
    private d_2 config;

    private c_2(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized c_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new c_2(app);
        }
        return instance;
    }

    public final synchronized void a(d_2 config) {
        this.config = config;
        config.cacheRootDir.mkdirs();
    }

    /** "file://..." of the cached copy when the url is cached, else the url itself. */
    public final String a(String url) {
        File file = b(url);
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    public final File b(String url) {
        d_2 config = config();
        return new File(config.cacheRootDir, config.fileNameCreator.a(url));
    }

    final synchronized d_2 config() {
        if (config == null) a(new d_2.a_2(context).a());
        return config;
    }
}
