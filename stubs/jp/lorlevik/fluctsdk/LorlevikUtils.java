// Stand-in for the lorlevik banner SDK's helpers: network state, default media id, SDK support.
package jp.lorlevik.fluctsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class LorlevikUtils {
    /** Manifest meta-data that names the media id used when a banner has none. */
    static final String META_MEDIA_ID = "jp.lorlevik.fluctsdk.MEDIA_ID";

    private LorlevikUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDefaultMediaId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(META_MEDIA_ID);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The banner calls setAllCaps (API 14) and needs it at least. */
    public static boolean isUnsupportedSdk() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
}
