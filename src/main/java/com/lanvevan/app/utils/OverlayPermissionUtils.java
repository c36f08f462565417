/*
 * Checks whether the app may draw overlay windows, and whether the system reports a non-empty
 * ro.miui.ui.version.name property. From KitKat on, the overlay check calls the hidden
 * AppOpsManager.checkOp by reflection for the calling uid and this package; on older releases it
 * tests a bit in the application info flags. The property check reads build.prop from the system
 * root first and falls back to SystemProperties.get through reflection.
 */
package com.lanvevan.app.utils;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;

public class OverlayPermissionUtils {
    private final static String TAG = OverlayPermissionUtils.class.getSimpleName();

    public static boolean canDrawOverlays(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 is the hidden AppOpsManager.OP_SYSTEM_ALERT_WINDOW
            result = checkAppOp(context, 24);
        } else {
            try {
                if ((context.getApplicationInfo().flags & 0x8000000) == 0x8000000) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // checkOp with int arguments is not public API, so it is looked up by reflection.
                // Any failure, including a missing method, falls through to false.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, Binder.getCallingUid returns this process's own
                // uid.
                int property = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                return property == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return false;
    }

    public static boolean isMiui() {
        // The starting value never survives: it is replaced by the property result on success, or
        // by false on any exception, such as an unreadable build.prop.
        boolean result = true;
        try {
            FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties p = new Properties();
            p.load(fis);
            Method get = Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String.class);
            result = !TextUtils.isEmpty(readSystemProperty(p, get, "ro.miui.ui.version.name"));
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    private static String readSystemProperty(Properties p, Method get, String s) {
        // SystemProperties.get is tried only when build.prop lacks the key; its errors leave null.
        String v = p.getProperty(s);
        if (v == null) {
            try {
                v = (String) get.invoke(null, s);
            } catch (Exception e) {
            }
        }
        // A found value is lowercased; null stays null, which TextUtils.isEmpty treats as empty.
        return v != null ? v.toLowerCase() : v;
    }
}
