// Stand-in for vincan MediaLoader's FileNameCreator (obfuscated com.vincan.medialoader.b.a.b.a_2):
// a(url) = the cache file name of url.
package com.vincan.medialoader.b.a.b;

public interface a_2 {
    String a(String url);
}
