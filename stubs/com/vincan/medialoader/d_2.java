// Stand-in for vincan MediaLoader's MediaLoaderConfig (obfuscated com.vincan.medialoader.d_2) and its
// Builder a_2, whose fields MainApplication sets: b = cache root dir, c = cache file name creator,
// d = max cache size (bytes), e = max cache file count, f = max cache file age (seconds),
// g = download thread pool size, h = download thread priority; a() = build().
package com.vincan.medialoader;

import android.content.Context;

import java.io.File;

public final class d_2 {
    final File cacheRootDir;
    final com.vincan.medialoader.b.a.b.a_2 fileNameCreator;
    final long maxCacheFilesSize;
    final int maxCacheFilesCount;
    final long maxCacheFileTimeLimit;
    final int downloadThreadPoolSize;
    final int downloadThreadPriority;

    private d_2(a_2 builder) {
        cacheRootDir = builder.b;
        fileNameCreator = builder.c;
        maxCacheFilesSize = builder.d;
        maxCacheFilesCount = builder.e;
        maxCacheFileTimeLimit = builder.f;
        downloadThreadPoolSize = builder.g;
        downloadThreadPriority = builder.h;
    }

    public static final class a_2 {
        public File b;
        public com.vincan.medialoader.b.a.b.a_2 c = new com.vincan.medialoader.b.a.b.b_2();
        public long d = 512L * 1024 * 1024;
        public int e = 500;
        public long f = 10L * 24 * 60 * 60;
        public int g = 3;
        public int h = Thread.NORM_PRIORITY - 1;

        public a_2(Context context) {
            this.b = com.vincan.medialoader.a_2.a(context);
        }

        public final d_2 a() {
            return new d_2(this);
        }
    }
}
