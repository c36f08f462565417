/*
 * Builds analytics event names and hands each one to FirebaseStatistics.logAction. Most names are
 * made by joining a fixed prefix or suffix with the caller's value. No state is kept here, so the
 * methods can be called in any order. Events sent before FirebaseStatistics.initAnalytics has run
 * are dropped by logAction.
 */
package com.lanvevan.app.statistics;

/**
 * Statistics event tracking class.
 */
public class EventStatistics {
    private static final String TAG = EventStatistics.class.getSimpleName();

    public static void logMvSearch() {
        FirebaseStatistics.logAction("mv_search");
    }

    public static void logSearch() {
        // Delegates to logMvSearch, so both methods record the same "mv_search" event.
        logMvSearch();
    }

    public static void logMvRank() {
        FirebaseStatistics.logAction("mv_rank");
    }

    public static void logMvRankLoad() {
        FirebaseStatistics.logAction("mv_rank_load");
    }

    public static void logMvPlayError(int errorCode) {
        // The code is appended in decimal, so -1 gives "mv_play_error_-1", and each distinct code
        // becomes its own event name.
        FirebaseStatistics.logAction("mv_play_error_" + errorCode);
    }

    public static void logYoutubeFail() {
        FirebaseStatistics.logAction("youtube_fail");
    }

    public static void logOpenYoutube() {
        FirebaseStatistics.logAction("openYoutube");
    }

    public static void logAddToMenu(String from) {
        // The caller's value goes first, so from "home" gives "home_add_to_menu". A null value
        // becomes the text "null" through string concatenation.
        FirebaseStatistics.logAction(from + "_add_to_menu");
    }

    public static void logShowMenu(String from) {
        FirebaseStatistics.logAction(from + "_show_menu");
    }

    public static void logOpenFlowWindow() {
        FirebaseStatistics.logAction("openFlowWindow");
    }

    public static void logSucceed(String action) {
        FirebaseStatistics.logAction(action + "_succeed");
    }

    public static void logEnterPlaylist(String from) {
        // Here the source is a suffix, unlike logEditPlaylist, so from "home" gives
        // "enter_playlist_from_home".
        FirebaseStatistics.logAction("enter_playlist_from_" + from);
    }

    public static void logEditPlaylist(String from) {
        FirebaseStatistics.logAction(from + "_edit_playlist");
    }

    public static void logPlay() {
        FirebaseStatistics.logAction("play");
    }

    public static void logSearchResult(boolean success) {
        // Maps the flag to words, so true gives "search_success".
        String action = "search_" + (success ? "success" : "fail");
        FirebaseStatistics.logAction(action);
    }

    public static void logSearchFilter(int filterType) {
        String action = "search_filter_" + filterType;
        FirebaseStatistics.logAction(action);
    }

    public static void logSelectedTab(String title) {
        String action = "selected_tab_" + title;
        FirebaseStatistics.logAction(action);
    }

    public static void logMvDiscover(String title) {
        String action = "mv_discover_" + title;
        FirebaseStatistics.logAction(action);
    }

    public static void logFirstShowPermission(boolean success) {
        // The boolean is concatenated directly, so this yields "first_show_permission_true" or
        // "first_show_permission_false" rather than success or fail.
        String action = "first_show_permission_" + success;
        FirebaseStatistics.logAction(action);
    }

    public static void logResponseEmpty(String type) {
        String action = "response_empty_" + type;
        FirebaseStatistics.logAction(action);
    }

    public static void logEvent(String event) {
        // Passes the name through unchanged, with no prefix or suffix.
        FirebaseStatistics.logAction(event);
    }

}
