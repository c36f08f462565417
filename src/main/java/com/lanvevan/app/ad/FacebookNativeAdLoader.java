/*
 * Loads native ads through com.facebook.ads for one placement, converts each loaded ad into a
 * CommonAd for the inherited listener, and logs load, error, click and impression events through
 * FirebaseStatistics. loadAds creates new i objects and passes this object to each one, and the
 * a() and b() overrides receive the results.
 */
package com.lanvevan.app.ad;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.c_2;
import com.facebook.ads.i;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.StringUtils;

public class FacebookNativeAdLoader extends BaseAdListener implements c_2 {

    private static final String TAG = FacebookNativeAdLoader.class.getSimpleName();

    /**
     * new Handler() binds to the Looper of the thread that constructs this loader, so construction
     * must happen on a thread with a Looper, and the delayed load runs on that thread.
     */
    private Handler handler = new Handler();

    public FacebookNativeAdLoader(Context context, String unitId, String placementId) {
        super(context, unitId, placementId);
    }

    /**
     * At most two loads happen however large count is: one runs immediately, and when count is
     * above 1 one more runs after AdPresenter.DEFAULT_DELAY. So count 5 gives two loads, and count
     * 1 or less gives one. Each run creates its own i object, so the results arrive as separate
     * callbacks.
     */
    public final void loadAds(int count) {
        new StringBuilder().append("loadFacebookNativeAd() for ").append(unitId).append("(").append(placementId).append(")").append(", count: ").append(count);
        Runnable performLoad = new Runnable() {
            @Override
            public final void run() {
                i mNativeAd = new i(context, placementId);
                mNativeAd.a(FacebookNativeAdLoader.this);
                mNativeAd.a();
            }
        };
        performLoad.run();
        if (count > 1) {
            handler.postDelayed(performLoad, AdPresenter.DEFAULT_DELAY);
        }
    }

    /**
     * Forwards only when a listener is set and the ad is an i; the loaded event is logged in every
     * case.
     */
    @Override
    public final void a(a_2 ad) {
        new StringBuilder().append("onAdLoaded ad:").append(ad).append(" mNativeAd:").append(ad);
        if(listener != null && ad instanceof i)
            listener.onAdData(unitId, fromNativeAd((i) ad));
        FirebaseStatistics.logAction("loaded_facebook_native_" + unitId);
    }

    /**
     * Returns null for a null ad, and missing parts become empty strings with a missing rating of
     * 0.0. The body falls back to a.g() only when a.f() is non-null but empty; if a.f() is null,
     * the body stays empty.
     */
    private static CommonAd fromNativeAd(i nativeAd) {
        CommonAd commonAd = null;
        if (nativeAd != null) {
            String imageUrl = "";
            if (nativeAd.c() != null) {
                imageUrl = nativeAd.c().a();
            }
            String iconUrl = "";
            if (nativeAd.b() != null) {
                iconUrl = nativeAd.b().a();
            }
            String title = "";
            if (nativeAd.a.e() != null) {
                title = nativeAd.a.e();
            }
            String body = "";
            if (nativeAd.a.f() != null) {
                body = nativeAd.a.f();
                if (StringUtils.isEmpty(body)) {
                    body = nativeAd.a.g();
                }
            }
            String callToAction = nativeAd.a.h() != null ? nativeAd.a.h() : "";
            String subtitle = nativeAd.a.i() != null ? nativeAd.a.i() : "";
            String extraImageUrl = nativeAd.e() != null ? nativeAd.e().a() : "";
            Double rating = nativeAd.d() != null ? Double.valueOf(nativeAd.d().a.a) : Double.valueOf(0.0);
            commonAd = new CommonAd(title, body, imageUrl, callToAction, iconUrl, subtitle, extraImageUrl, rating);
            commonAd.original = nativeAd;
        }
        return commonAd;
    }

    /**
     * Errors are only logged and the listener is not told, so a caller waiting for onAdData gets
     * nothing for this request.
     */
    @Override
    public final void a(b_2 adError) {
        new StringBuilder().append("onError code:").append(adError.i).append(" msg:").append(adError.j).append(" hash:").append(hashCode());
        FirebaseStatistics.logAction("error_facebook_native_" + unitId);
    }

    @Override
    public final void a() {
        FirebaseStatistics.logAction("click_facebook_native_" + unitId);
    }

    @Override
    public final void b(a_2 ad) {
        new StringBuilder().append("onLoggingImpression ad:").append(ad.getPlacementId());
        FirebaseStatistics.logAction("show_facebook_native_" + unitId);
    }
}
