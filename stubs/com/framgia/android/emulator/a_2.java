// Stand-in for the framgia emulator detector (EmulatorDetector) under its obfuscated name a_2, as
// ConfigPresenter uses it: a(context) = with(context); fields a = debug logging, b = check telephony,
// c = extra package names that mark an emulator; a() = detect(); a_3 = OnEmulatorDetectorListener.
// The check: Build fields that emulators report, an installed package from c, and (with b) the
// emulator's network operator name "Android". (No anonymous classes here: a_2$1 is a top-level type.)
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private static final String TAG = "EmulatorDetector";
    public boolean a = false;
    public boolean b = false;
    public final List<String> c = new ArrayList<String>();
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * This stub checks only Build fields, listed packages and the operator name; the library also
     * checks emulator files, QEMU drivers and the IP address.
     */
    public final boolean a() {
        boolean emulator = checkBuild() || checkPackages() || (b && checkTelephony());
        if (a) Log.d(TAG, "This System is Emulator: " + emulator);
        return emulator;
    }

    private static boolean checkBuild() {
        return startsWith(Build.FINGERPRINT, "generic") || startsWith(Build.FINGERPRINT, "unknown")
                || contains(Build.MODEL, "google_sdk") || contains(Build.MODEL, "Emulator")
                || contains(Build.MODEL, "Android SDK built for")
                || contains(Build.MANUFACTURER, "Genymotion")
                || (startsWith(Build.BRAND, "generic") && startsWith(Build.DEVICE, "generic"))
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT)
                || startsWith(Build.PRODUCT, "sdk_") || contains(Build.PRODUCT, "emulator")
                || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE)
                || "vbox86".equals(Build.HARDWARE);
    }

    private boolean checkPackages() {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : c) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                if (a) Log.d(TAG, "Found emulator package " + packageName);
                return true;
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // not installed
            }
        }
        return false;
    }

    private boolean checkTelephony() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && "android".equalsIgnoreCase(telephony.getNetworkOperatorName());
    }

    private static boolean startsWith(String value, String prefix) {
        return value != null && value.startsWith(prefix);
    }

    private static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }

    public interface a_3 {
        void a(boolean isEmulator);
    }
}
