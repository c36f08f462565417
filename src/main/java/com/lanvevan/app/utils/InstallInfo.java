/*
 * Works out once per process whether this launch is a fresh install or an upgrade. It compares the
 * current version code and name with values kept in the "install_info_preference"
 * SharedPreferences. installState and upgradeState use 0 for not yet checked, 1 for yes and -1 for
 * no. The public queries run checkInstallState lazily while their state is 0, and reset sets both
 * back to 0 so the next query reads again. The first check also records the install time that
 * isInstalledLongerThan measures from. Locale and SDK-level checks sit alongside.
 */
package com.lanvevan.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Install and upgrade state information class.
 */
public class InstallInfo {
    public static final String TAG = InstallInfo.class.getSimpleName();
    private static int installState = 0;
    /**
     * Public, and markAsUpgraded can force it to 1 regardless of the stored versions.
     */
    public static int upgradeState = 0;
    private static int versionCache = -100000;

    /**
     * Get the app's version code, or 0 if unavailable
     */
    private static int getVersionCode(Context context) {
        // Returns 0 for a null context or any failure. The version comparison treats 0 as unknown.
        int version = 0;
        if (context == null) return version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionCode;
            return version;
        } catch (Throwable e) {
        }
        return version;
    }

    private static String getVersionName(Context context) {
        // Unlike getVersionCode, this has no null check and catches only NameNotFoundException, so
        // it can return null.
        String version = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    private static void checkInstallState(Context context) {
        if (context == null) {
            return;
        }
        int currVersion = getVersionCode(context);
        String currVersionName = getVersionName(context);

        SharedPreferences sp = context.getSharedPreferences("install_info_preference", Context.MODE_PRIVATE);
        // A missing flag defaults to true, so a launch with no saved preference counts as a fresh
        // install.
        boolean bFirstTimeInstall = sp.getBoolean("is_new_install", true);
        if (bFirstTimeInstall) {
            installState = 1;
            upgradeState = -1; // Not an upgrade
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("is_new_install", false);
            // The install time is written only on this path, so later launches keep the first
            // value.
            editor.putLong("install_time", System.currentTimeMillis());
            // The version code and name are saved here so the next launch compares against them.
            editor.putInt("version_code", currVersion);
            editor.putString("version_name", currVersionName);
            editor.apply();
        } else {
            installState = -1; // Not a new install
            int spVersion = sp.getInt("version_code", 0);
            String spVersionName = sp.getString("version_name", "");
            sp.getString("build_seq", "");
            // Stored 41 and current 42 gives true, while a current code of 0 never counts as a
            // code change.
            boolean bUpdateVersion = (currVersion != spVersion) && (currVersion > 0);
            boolean bUpdateVersionName = !spVersionName.equals(currVersionName);
            if (bUpdateVersion || bUpdateVersionName) {
                upgradeState = 1; // It is an upgrade
                SharedPreferences.Editor editor = sp.edit();
                if (bUpdateVersion) {
                    editor.putInt("version_code", currVersion);
                    // The previous values are kept under last_version_code and last_version_name
                    // before being replaced.
                    editor.putInt("last_version_code", spVersion);
                }
                if (bUpdateVersionName) {
                    editor.putString("version_name", currVersionName);
                    editor.putString("last_version_name", spVersionName);
                }
                editor.apply();
            } else {
                upgradeState = -1; // Not an upgrade
            }
        }
    }

    /**
     * Check if this is a new install
     */
    public static boolean isNewInstall(Context context) {
        // One check fills installState and upgradeState together, so later queries skip the
        // preference read.
        if (installState == 0) {
            checkInstallState(context);
        }
        return (installState == 1);
    }

    /**
     * Check if installed longer than specified duration
     */
    public static boolean isInstalledLongerThan(Context context, long duration) {
        if (installState == 0) {
            checkInstallState(context);
        }
        // If no install time was saved, the default is the current time and the difference is 0.
        // In that case the result is true only for a duration of 0 or less.
        long firstTime = context.getSharedPreferences("install_info_preference", Context.MODE_PRIVATE).getLong("install_time", System.currentTimeMillis());
        return (System.currentTimeMillis() - firstTime >= duration);
    }

    /**
     * Check if this is an upgrade
     */
    public static boolean isUpgrade(Context context) {
        // This checks upgradeState rather than installState, but one check sets both.
        if (upgradeState == 0) {
            checkInstallState(context);
        }
        return (upgradeState == 1);
    }

    /**
     * Reset install info
     */
    public static void reset() {
        installState = 0;
        upgradeState = 0;
        versionCache = -100000;
    }

    /**
     * Mark as upgraded
     */
    public static void markAsUpgraded(Context context) {
        if (installState == 0) {
            checkInstallState(context);
        }
        // These overrides apply after the check, so the app reports an upgrade until reset runs.
        installState = -1;
        upgradeState = 1;
    }

    /**
     * Check if locale matches
     */
    public static boolean isLanguageMatch(Context context, Locale locale) {
        Locale sysLocale = context.getResources().getConfiguration().locale;
        // Only languages are compared, so en_US and en_GB match.
        return sysLocale.getLanguage().equals(locale.getLanguage());
    }

    /**
     * Check if below Lollipop
     */
    public static boolean isBelowLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Check if above Oreo
     */
    public static boolean isAboveOreo() {
        // This is a strict comparison, so a device on O itself returns false.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.O;
    }
}
