// Stand-in for wlf FileDownloader's OnSimpleFileDownloadStatusListener (obfuscated
// org.c.a.g.a.a_2): an OnFileDownloadStatusListener (org.c.a.g.e) whose callbacks do nothing until
// overridden.
package org.c.a.g.a;

import org.c.a.e_2;
import org.c.a.g.e;

public class a_2 implements e {
    @Override
    public void a(e_2 info) {
    }

    @Override
    public void b(e_2 info) {
    }

    @Override
    public void c(e_2 info) {
    }

    @Override
    public void a(e_2 info, float downloadSpeedKBps, long remainingSeconds) {
    }

    @Override
    public void d(e_2 info) {
    }

    @Override
    public void e(e_2 info) {
    }

    @Override
    public void a(String url, e_2 info, e.a_2 failReason) {
    }

    @Override
    public void a(e_2 info, int retryTimes) {
    }
}
