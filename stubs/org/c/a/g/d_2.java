// Stand-in for wlf FileDownloader's OnDownloadFileChangeListener (obfuscated org.c.a.g.d_2), called
// on the main thread: a(info) created, a(info, type) updated, b(info) deleted; b_2 = the Type of an
// update.
package org.c.a.g;

import org.c.a.e_2;

public interface d_2 {
    void a(e_2 info);

    void a(e_2 info, b_2 type);

    void b(e_2 info);

    enum b_2 {
        DOWNLOADED_SIZE,
        SAVE_FILE_NAME
    }
}
