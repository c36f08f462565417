/*
 * Null-safe string checks and conversions: isEmpty treats null and zero length alike, every
 * normalize, type and format helper reduces to nullToEmpty, and isValid and isUrl both reduce to
 * isValidUrl.
 */
package com.lanvevan.app.utils;

import android.webkit.URLUtil;

/**
 * Null-safe string helpers. The type/name helpers hand back the value itself, or "" for null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        // The null test comes first so length() is never called on null.
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String nullToEmpty(String s) {
        // For example null becomes "" and "abc" is returned as the very same reference.
        return s == null ? "" : s;
    }

    public static String normalize(String s) {
        return nullToEmpty(s);
    }

    public static String normalizeType(String type) {
        return nullToEmpty(type);
    }

    public static String getTypeString(String type) {
        return nullToEmpty(type);
    }

    public static String getMvListType(String type) {
        return nullToEmpty(type);
    }

    public static String getPlaylistType(String type) {
        return nullToEmpty(type);
    }

    public static String formatName(String name) {
        return nullToEmpty(name);
    }

    public static String formatTitle(String title) {
        return nullToEmpty(title);
    }

    /**
     * True for a non-empty http:// or https:// address.
     */
    public static boolean isValidUrl(String url) {
        return isNotEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    public static boolean isValid(String url) {
        return isValidUrl(url);
    }

    public static boolean isUrl(String url) {
        return isValidUrl(url);
    }
}
