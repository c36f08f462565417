// Stand-in for vincan MediaLoader's DownloadListener (obfuscated com.vincan.medialoader.c.a_2):
// a(url, cacheFile, percent) = onProgress (100 when done), a(error) = onError.
package com.vincan.medialoader.c;

import java.io.File;

public interface a_2 {
    void a(String url, File cacheFile, int percent);

    void a(Throwable error);
}
