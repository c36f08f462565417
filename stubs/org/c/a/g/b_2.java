// Stand-in for a wlf FileDownloader listener (obfuscated org.c.a.g.b_2) whose fail reason a_2
// carries the type j, "local file not found", that MVDownloadPresenter tests for.
package org.c.a.g;

public interface b_2 {

    final class a_2 {
        public static final String j = "TYPE_FILE_NOT_FOUND";

        private a_2() {
        }
    }
}
