/*
 * Loads native ads for one unit and placement, converts each received d_2 or e object into a
 * CommonAd for the inherited listener, and logs every stage through FirebaseStatistics. loadAds
 * builds a b_2 loader, passes this object to the builder's three a() overloads, caches the loader
 * in adLoaders under unitId and sends one request for up to three ads. Loaded ads then arrive at
 * the two a() overrides, and lifecycle events arrive at the overrides below them. The static
 * helpers build plain and DoubleClick requests and use no instance state.
 */
package com.lanvevan.app.ad;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.formats.d_2;
import com.google.android.gms.ads.formats.e;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzjm;
import com.google.android.gms.internal.ads.zzlw;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.StringUtils;

import java.util.HashMap;

public class AdmobNativeAdLoader extends BaseAdListener implements d_2.a_2, e.a_2 {

    private static final String TAG = AdmobNativeAdLoader.class.getSimpleName();

    /**
     * Keyed by unitId. Each new load overwrites the previous loader for that key, so loadAds only
     * checks the most recent one.
     */
    private HashMap<String, b_2> adLoaders = new HashMap<String, b_2>(2);

    public AdmobNativeAdLoader(Context context, String unitId, String placementId) {
        super(context, unitId, placementId);
    }

    /**
     * Does nothing when a cached loader for unitId exists and its a() returns true. Otherwise it
     * builds a fresh loader and requests count ads.
     */
    public final void loadAds(int count) {
        final b_2 adLoader = adLoaders.get(unitId);
        StringBuilder s = new StringBuilder()
                .append("loadAdmobNativeAd() for ")
                .append(unitId)
                .append("(")
                .append(placementId)
                .append(")")
                .append(", adLoader.isLoading():")
                .append(adLoader != null && adLoader.a())
                .append(", count: ")
                .append(count);
        if (adLoader == null || !adLoader.a()) {
            // Count is clamped before the request, so 5 becomes 3 and -2 becomes 1.
            if(count > 3)
                count = 3;
            if(count < 0)
                count = 1;
            // The casts pick which overload of the builder's a() receives this object, because the
            // class is usable as more than one callback type.
            b_2.a_2 builder = new b_2.a_2(context, placementId)
                    .a((e.a_2) this)
                    .a((d_2.a_2) this)
                    .a((com.google.android.gms.ads.a_2) this);

            // Options are written directly into builder fields, and adOptionsBuilder.a() then
            // produces the value handed to builder.a(adOptions).
            com.google.android.gms.ads.formats.b_2.a_2 adOptionsBuilder = new com.google.android.gms.ads.formats.b_2.a_2();
            adOptionsBuilder.b = 2;
            adOptionsBuilder.e = 1;
            adOptionsBuilder.c = false;
            adOptionsBuilder.a = true;
            h.a_2 videoOptionsBuilder = new h.a_2();
            videoOptionsBuilder.a = true;
            adOptionsBuilder.d = new h(videoOptionsBuilder, (byte) 0);
            com.google.android.gms.ads.formats.b_2 adOptions = adOptionsBuilder.a();
            b_2.a_2 configuredBuilder = builder.a(adOptions);
            // Both loading events are logged on every request, whichever ad type later arrives.
            FirebaseStatistics.logAction("loading_admob_content_" + unitId);
            FirebaseStatistics.logAction("loading_admob_app_" + unitId);
            b_2 newAdLoader = configuredBuilder.a();
            // The loader is cached before the request goes out, so a second loadAds call made in
            // the meantime finds it and is gated by its a() check.
            adLoaders.put(unitId, newAdLoader);
            // Takes field a of a freshly built plain request; nothing request-specific is added
            // here.
            zzlw request = buildAdRequest().a;
            // A RemoteException is handed to zzane.zzb and not rethrown, so loadAds returns
            // normally and the new loader stays cached.
            try {
                newAdLoader.b.zza(zzjm.zza(newAdLoader.a, request), count);
            } catch (RemoteException remoteException) {
                zzane.zzb("Failed to load ads.", remoteException);
            }
        }
    }

    /**
     * Logs the load, then forwards the converted ad. For unitId "main", the ad is forwarded only
     * when its first image has a non-empty URI string, so an ad with no images or a blank URI is
     * dropped silently. Every other unit forwards the ad unconditionally, and nothing is forwarded
     * while listener is null.
     */
    @Override
    public final void a(d_2 appInstallAd) {
        new StringBuilder().append("onAppInstallAdLoaded:").append(appInstallAd);
        FirebaseStatistics.logAction("loaded_admob_app_" + unitId);
        if("main".equals(unitId)) {
            // The first image must also have a non-null URI before the getUri().toString() call
            // below.
            if(appInstallAd.getImages() != null && appInstallAd.getImages().size() != 0 && appInstallAd.getImages().get(0) != null && appInstallAd.getImages().get(0).getUri() != null) {
                if(!StringUtils.isEmpty(appInstallAd.getImages().get(0).getUri().toString())) {
                    if(listener != null)
                        listener.onAdData(unitId, fromAppInstallAd(appInstallAd));
                }
            }
        }else {
            if(listener != null)
                listener.onAdData(unitId, fromAppInstallAd(appInstallAd));
        }
    }


    /**
     * Applies the same "main" image gating as the other a() override, but to e objects converted
     * with fromContentAd; only the logged event name differs.
     */
    @Override
    public final void a(e contentAd) {
        new StringBuilder().append("onContentAdLoaded:").append(contentAd);
        FirebaseStatistics.logAction("loaded_admob_content_" + unitId);
        if("main".equals(unitId)) {
            if(contentAd.getImages() != null && contentAd.getImages().size() != 0 && contentAd.getImages().get(0) != null && contentAd.getImages().get(0).getUri() != null) {
                if(!StringUtils.isEmpty(contentAd.getImages().get(0).getUri().toString())) {
                    if(listener != null)
                        listener.onAdData(unitId, fromContentAd(contentAd));
                }
            }
        }else {
            if(listener != null)
                listener.onAdData(unitId, fromContentAd(contentAd));
        }
    }

    /**
     * Returns null for a null ad. Otherwise each missing text or URL becomes an empty string and a
     * missing star rating becomes 0.0, so no null string is passed to CommonAd. The seventh
     * constructor argument is always empty, and the source ad is kept in original.
     */
    private static CommonAd fromAppInstallAd(d_2 appInstallAd) {
        CommonAd commonAd = null;
        if (appInstallAd != null) {
            String imageUrl = appInstallAd.getImages() != null && appInstallAd.getImages().size() > 0
                    && appInstallAd.getImages().get(0).getUri() != null
                    ? appInstallAd.getImages().get(0).getUri().toString() : "";
            String iconUrl = appInstallAd.getIcon() != null && appInstallAd.getIcon().getUri() != null
                    ? appInstallAd.getIcon().getUri().toString() : "";
            String headline = appInstallAd.getHeadline() != null ? appInstallAd.getHeadline().toString() : "";
            String body = appInstallAd.getBody() != null ? appInstallAd.getBody().toString() : "";
            String callToAction = appInstallAd.getCallToAction() != null ? appInstallAd.getCallToAction().toString() : "";
            String store = appInstallAd.getStore() != null ? appInstallAd.getStore().toString() : "";
            Double starRating = appInstallAd.getStarRating() != null ? appInstallAd.getStarRating() : Double.valueOf(0.0);
            commonAd = new CommonAd(headline, body, imageUrl, callToAction, iconUrl, store, "", starRating);
            commonAd.original = appInstallAd;
        }
        return commonAd;
    }

    /**
     * Mirrors fromAppInstallAd: the logo URL and advertiser fill the positions used there for icon
     * and store. The rating argument is always 0.0 because no rating is read from e.
     */
    private static CommonAd fromContentAd(e contentAd) {
        CommonAd commonAd = null;
        if (contentAd != null) {
            String imageUrl = contentAd.getImages() != null && contentAd.getImages().size() > 0
                    && contentAd.getImages().get(0).getUri() != null
                    ? contentAd.getImages().get(0).getUri().toString() : "";
            String logoUrl = contentAd.getLogo() != null && contentAd.getLogo().getUri() != null
                    ? contentAd.getLogo().getUri().toString() : "";
            String headline = contentAd.getHeadline() != null ? contentAd.getHeadline().toString() : "";
            String body = contentAd.getBody() != null ? contentAd.getBody().toString() : "";
            String callToAction = contentAd.getCallToAction() != null ? contentAd.getCallToAction().toString() : "";
            String advertiser = contentAd.getAdvertiser() != null ? contentAd.getAdvertiser().toString() : "";
            commonAd = new CommonAd(headline, body, imageUrl, callToAction, logoUrl, advertiser, "", 0.0);
            commonAd.original = contentAd;
        }
        return commonAd;
    }

    /**
     * Each lifecycle override calls super first and then logs an event suffixed with unitId; for
     * example, unitId "main" logs "error_admob_native_main" here.
     */
    @Override
    public void onAdFailedToLoad(int error) {
        super.onAdFailedToLoad(error);
        FirebaseStatistics.logAction("error_admob_native_" + unitId);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        FirebaseStatistics.logAction("loaded_admob_native_" + unitId);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        FirebaseStatistics.logAction("click_admob_native_" + unitId);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        FirebaseStatistics.logAction("show_admob_native_" + unitId);
    }


    public static boolean isInSample(int percent) {
        long sample = System.nanoTime() % 100;
        return sample > percent;
    }

    /**
     * Builds a request with no extra settings; loadAds reads its field a.
     */
    public static c_2 buildAdRequest() {
        return new c_2.a_2().a();
    }

    /**
     * Only the "search" and "searchmvlist" scenes get an "ad_group" value passed to builder.a.zzc.
     * Every other scene gets a request with nothing added here.
     */
    public static com.google.android.gms.ads.doubleclick.c_2 buildDoubleClickRequest(String sceneId) {
        com.google.android.gms.ads.doubleclick.c_2.a_2 builder = new com.google.android.gms.ads.doubleclick.c_2.a_2();
        if ("search".equals(sceneId) || "searchmvlist".equals(sceneId)) {
            // The nanosecond clock modulo 98 picks the group: 4 gives "ad_ex4", 9 gives "ad_bc"
            // and 50 gives "ad_opt".
            long sample = System.nanoTime() % 98;
            String group;
            if (sample < 9) {
                group = "ad_ex" + sample;
            } else if (sample < 10) {
                group = "ad_bc";
            } else {
                group = "ad_opt";
            }
            builder.a.zzc("ad_group", group);
        }
        return new com.google.android.gms.ads.doubleclick.c_2(builder, (byte) 0);
    }
}
