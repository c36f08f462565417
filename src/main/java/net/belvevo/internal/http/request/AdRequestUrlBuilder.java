/*
 * Builds the ad request URL from a frame id, the advertising id, device and network details from
 * DeviceInfo, and the mediation plugin versions. buildUrl creates a builder whose constructor
 * percent-encodes each value into a name-to-value map. It then joins the pairs into a query string
 * on the fixed base URL. Null values are left out rather than sent empty.
 */
package net.belvevo.internal.http.request;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.belvevo.internal.device.DeviceInfo;
import net.belvevo.internal.mediation.MediationPlatform;
import net.belvevo.internal.response.AdvertisingId;

public final class AdRequestUrlBuilder {

    private final String baseUrl;
    /**
     * Holds values that are already encoded, keyed by parameter name; because it is a HashMap, the
     * pairs come out in no guaranteed order.
     */
    private final Map<String, String> params;

    public static URL buildUrl(Context context, String frameId, AdvertisingId advertisingId, boolean adjust,
                               MediationPlatform mediationPlatform, String pluginVer, String adapterVer)
            throws UnsupportedEncodingException, MalformedURLException {
        // Every device lookup runs here on the calling thread, including the WebView that
        // getUserAgent builds.
        final AdRequestUrlBuilder urlBuilder = new AdRequestUrlBuilder(
                "https://ad-server.example/ga",
                frameId,
                DeviceInfo.getSdkVersion(),
                DeviceInfo.getAppVersion(context),
                DeviceInfo.getUserAgent(context),
                DeviceInfo.getDeviceModel(),
                DeviceInfo.getLocale(),
                advertisingId.advertisingId,
                advertisingId.limitAdTracking,
                DeviceInfo.getMobileCountryCode(context),
                DeviceInfo.getMobileNetworkCode(context),
                DeviceInfo.getNetworkType(context),
                adjust,
                mediationPlatform.platformName,
                pluginVer,
                adapterVer);

        final StringBuilder sb = new StringBuilder();
        // Each pair is followed by &, so the query ends with a trailing &, e.g.
        // frameid=abc&sver=4.6.1&, and the order of parameters follows HashMap iteration.
        for (String name : urlBuilder.params.keySet()) {
            sb.append(name).append('=').append(urlBuilder.params.get(name)).append('&');
        }
        return new URL(urlBuilder.baseUrl + "?" + sb.toString());
    }

    private AdRequestUrlBuilder(String baseUrl, String frameId, String sdkVersion, String appVersion,
                                String userAgent, String deviceModel, String locale,
                                String advertisingId, boolean limitAdTracking,
                                String mcc, String mnc, String networkType, boolean adjust,
                                String platformName, String pluginVersion, String adapterVersion
    ) throws UnsupportedEncodingException {
        this.baseUrl = baseUrl;
        params = new HashMap<String, String>();

        putParam("frameid", frameId);
        putParam("sver", sdkVersion);
        putParam("aver", appVersion);
        putParam("ua", userAgent);
        putParam("model", deviceModel);
        putParam("lang", locale);
        putParam("ida", advertisingId);
        // Booleans are sent as 1 or 0, here and for adj.
        putParam("lat", limitAdTracking ? "1" : "0");
        putParam("mcc", mcc);
        putParam("mnc", mnc);
        putParam("nt", networkType);
        putParam("adj", adjust ? "1" : "0");
        putParam("pt", platformName);
        putParam("pver", pluginVersion);
        putParam("bver", adapterVersion);
    }

    private void putParam(String name, String value) throws UnsupportedEncodingException {
        if (value == null) {
            return;
        }
        // URLEncoder turns a space into + and a literal + into %2B, so the replace touches only
        // spaces, e.g. Mozilla/5.0 (Linux) becomes Mozilla%2F5.0%20%28Linux%29.
        params.put(name, URLEncoder.encode(value, "UTF-8")
                .replace("+", "%20"));
    }

}
