// Stand-in for a wlf FileDownloader listener (obfuscated org.c.a.g.c_2) whose fail reason a_2
// carries the type j, "ftp task command failed", that MVDownloadPresenter tests for (no FTP here).
package org.c.a.g;

public interface c_2 {

    final class a_2 {
        public static final String j = "TYPE_FTP_COMMAND_FAILED";

        private a_2() {
        }
    }
}
