/*
 * Static helpers that read app, device and network facts from Android system services;
 * AdRequestUrlBuilder gathers most of them into ad request parameters. Some lookups return an
 * empty string when the value cannot be read. The network type is a label, and OFF is what
 * isNetworkAvailable tests against.
 */
package net.belvevo.internal.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.util.List;

public class DeviceInfo {

  private static final net.belvevo.log.SdkLogger LOG = new net.belvevo.log.SdkLogger(DeviceInfo.class);

  /**
   * アプリケーションのバージョンを取得します。
   *
   * @return アプリのバージョン
   */
  public static String getAppVersion(Context context) {
    PackageManager packageManager = context.getPackageManager();
    String version = "";

    try {
      // Flag 0 asks for no extra package details, because only versionName is read.
      version = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException exception) {
      // 取得できない場合は空文字を返す
    }

    return version;
  }

  /**
   * SDKのバージョンを取得します。
   * @return SDKのバージョン
   */
  public static String getSdkVersion() {
    // A fixed string built into the SDK, sent as the sver request parameter.
    return "4.6.1";
  }

  /**
   * 使用しているデバイスのロケールを取得します。
   *
   * @return ロケール(ja-JP)
   */
  public static String getLocale() {
    java.util.Locale locale = java.util.Locale.getDefault();
    // Joins language and country with a hyphen, e.g. en and US give en-US; a locale with no
    // country leaves a trailing hyphen, as in en-.
    return locale.getLanguage() + "-" + locale.getCountry();
  }


  /**
   * 使用しているデバイスのモデル名を取得します。
   *
   * @return Android Model Name
   */
  public static String getDeviceModel() {
    return Build.MODEL;
  }

  /**
   * 使用しているデバイスのユーザエージェントを取得します。
   *
   * @param context appコンテキスト
   * @return User Agent String
   */
  public static String getUserAgent(Context context) {
    // A temporary WebView is built only to read its default user-agent string, and it is destroyed
    // right after so it does not stay alive.
    WebView webView = new WebView(context);
    String userAgent = webView.getSettings()
                              .getUserAgentString();
    webView.destroy();

    return userAgent;
  }

  /**
   * 使用しているデバイスのネットワークタイプを取得します。
   *
   * @return 通信状態 WiFi / LTE / 3G / WAN / OFF
   */
  public static String getNetworkType(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    String networkType = "";
    // Having no active network, or one that is not connected, counts as offline.
    if(networkInfo != null && networkInfo.isConnected()) {
      // Type 1 maps to WiFi, types 0 and 2 to 5 go to the mobile branch, and any other type
      // reports WAN.
      switch (networkInfo.getType()) {
        case 0:
        case 2:
        case 3:
        case 4:
        case 5:
          // In the mobile branch only subtype 13 reports LTE; every other subtype is labelled 3G.
          switch (networkInfo.getSubtype()) {
            case 13:
              networkType = "LTE";
              break;

            default:
              networkType = "3G";
              break;
          }
          break;
        case 1:
          networkType = "WiFi";
          break;
        default:
          networkType = "WAN";
          break;
      }
    } else {
      // オフライン
      networkType = "OFF";
    }

    return networkType;
  }

  /**
   * ネットワークが利用可能かどうかを取得します。
   *
   * @return 利用可能ならtrue、そうでないならfalse
   */
  public static boolean isNetworkAvailable(Context context) {
    // True only when getNetworkType found a connected active network, because only the offline
    // branch yields OFF.
    return !getNetworkType(context).equals("OFF");
  }

  /**
   * 使用しているデバイスのキャリア情報から MCC を取得します。
   *
   * @return (取得できた場合はMCC / 取得できなかった場合は空文字)
   */
  public static String getMobileCountryCode(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String networkOperator = telephonyManager.getNetworkOperator();

    // The first three characters are taken as the MCC, e.g. 12345 gives 123; a string shorter than
    // three characters gives no code.
    if(!networkOperator.isEmpty() && networkOperator.length() >= 3) {
      return networkOperator.substring(0, 3);
    } else {
      return "";
    }
  }

  /**
   * 使用しているデバイスのキャリア情報から MNC を取得します。
   *
   * @return (取得できた場合はMNC / 取得できなかった場合は空文字)
   */
  public static String getMobileNetworkCode(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String networkOperator = telephonyManager.getNetworkOperator();

    if(!networkOperator.isEmpty() && networkOperator.length() >= 3) {
      // Everything after the first three characters, e.g. 12345 gives 45.
      return networkOperator.substring(3);
    } else {
      return "";
    }
  }

  /**
   * 該当するインテントを処理可能なアプリが存在するかをチェックします。
   *
   * @param intent チェック対象となるIntent
   * @return 存在すればtrue、しなければfalse
   */
  public static boolean canHandleIntent(Context context, Intent intent) {
    PackageManager manager = context.getPackageManager();
    // Flag 0 applies no match filter; an empty list means no activity can take the intent.
    List<ResolveInfo> activityList = manager.queryIntentActivities(intent, 0);
    return !activityList.isEmpty();
  }

}
