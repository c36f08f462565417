// Stand-in for wlf FileDownloader's OnDeleteDownloadFileListener (obfuscated org.c.a.g.a_2) in the
// no-argument form MVDownloadPresenter implements, called on the main thread: a() deleted,
// b() nothing to delete (no such download), c() the delete failed.
package org.c.a.g;

public interface a_2 {
    void a();

    void b();

    void c();
}
