/*
 * Reads the SIM operator code from TelephonyManager. It returns an empty string if the service
 * lookup or the call throws.
 */
package com.lanvevan.app.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class OperatorUtils {
    private final static String TAG = OperatorUtils.class.getSimpleName();

    public static String getSimOperator2(Context context) {
        String iNumeric = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator gives the MCC+MNC digits, or an empty string when no SIM is ready.
            iNumeric = tm.getSimOperator();
            new StringBuilder("operator - ").append(iNumeric);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return iNumeric;
    }
}
