package com.lanvevan.app.utils;

/**
 * Provides the user identifier
 */
public final class UserIdProvider {
    /**
     * Get the user id
     */
    public static final String getUserId(PreferenceHelper preferenceHelper) {
        // Returns whatever FirebaseStatistics.initAnalytics stored; it may be empty before that
        // has run.
        return preferenceHelper.getString("f0451956b9a89f3a3be79eab63dfcac3");
    }
}
