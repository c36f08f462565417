package com.lanvevan.app.youtubeplayer;

import java.util.Locale;

/**
 * Turns seconds into clock text.
 */
public class TimeFormatter {

    /**
     * Player and timer clock: "mm:ss", or "h:mm:ss" from one hour on. 65 gives "01:05".
     */
    public static String format(long seconds) {
        return format(seconds, "%02d:%02d");
    }

    /**
     * Length of a video in a list: "m:ss", or "h:mm:ss" from one hour on. 185 gives "3:05".
     */
    public static String formatDuration(long seconds) {
        return format(seconds, "%d:%02d");
    }

    /**
     * minutesPattern formats minutes and seconds under one hour; from one hour on it is "h:mm:ss".
     */
    private static String format(long seconds, String minutesPattern) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // The hour form ignores minutesPattern, so both public formats agree from one hour on.
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, minutesPattern, m, s);
    }
}
