// Stand-in for wlf FileDownloader's OnRenameDownloadFileListener (obfuscated org.c.a.g.f), called on
// the main thread: a(info) renamed, b(info) the rename failed.
package org.c.a.g;

import org.c.a.e_2;

public interface f {
    void a(e_2 info);

    void b(e_2 info);
}
