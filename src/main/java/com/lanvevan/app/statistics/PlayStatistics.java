package com.lanvevan.app.statistics;

/**
 * Playback events, as the player logs them. Each is the matching EventStatistics event.
 */
public class PlayStatistics {

    public static void logPlayStart() {
        EventStatistics.logPlay();
    }

    public static void logPlayError(int errorCode) {
        EventStatistics.logMvPlayError(errorCode);
    }

    /**
     * A report the server took, e.g. "report_played" gives "report_played_succeed".
     */
    public static void logReport(String action) {
        // The caller passes the bare action, and EventStatistics.logSucceed adds the "_succeed"
        // suffix.
        EventStatistics.logSucceed(action);
    }

    /**
     * Whether the overlay permission was already granted when the floating window was first asked
     * for on a new install.
     */
    public static void logOverlayPermission(boolean granted) {
        // This is only logged for the first request on a new install.
        EventStatistics.logFirstShowPermission(granted);
    }
}
