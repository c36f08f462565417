// Stand-in for wlf FileDownloader's DownloadFileInfo (obfuscated org.c.a.e_2): c() = getUrl,
// d() = getFileSizeLong, h() = getFileDir, i() = getFileName, k() = getFilePath, field b = the
// downloaded size in bytes.
package org.c.a;

import java.io.File;

public final class e_2 {
    private final String url;
    private final String dir;
    volatile String name;
    volatile long size;
    public volatile long b;

    e_2(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.name = name;
    }

    public final String c() {
        return url;
    }

    public final long d() {
        return size;
    }

    public final String h() {
        return dir;
    }

    public final String i() {
        return name;
    }

    public final String k() {
        return dir + File.separator + name;
    }

    @Override
    public String toString() {
        return "DownloadFileInfo{url=" + url + ", path=" + k() + ", downloaded=" + b + "/" + size + "}";
    }
}
