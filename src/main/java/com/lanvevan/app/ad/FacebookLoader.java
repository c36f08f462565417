/*
 * Deprecated loader that works through the i object held in nativeAd and implements c_2,
 * overriding its callbacks a(b_2), a(a_2), a() and b(a_2) to show the result in an AdHolder.
 * loadAd2 hides the row, creates the i object once per loader and passes itself to nativeAd.a. It
 * then either runs a(a_2) directly, when nativeAd.a.b() holds and nativeAd.a.e() passes
 * StringUtils.isUrl, or calls nativeAd.a() under the loading guard. a(a_2) ignores other ad
 * objects and destroyed hosts. It builds a CommonAd, binds it to the holder and adds an
 * AdChoicesView to the holder's container. a(b_2) hides the row.
 */
package com.lanvevan.app.ad;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.a_2;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.b_2;
import com.facebook.ads.c_2;
import com.facebook.ads.i;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.base.BaseSecondActivity;
import com.lanvevan.app.utils.StringUtils;

@Deprecated
public class FacebookLoader extends AdLoader implements c_2 {
    private static final String TAG = FacebookLoader.class.getSimpleName();
    /**
     * Set when nativeAd.a() is called and never cleared here, so loadAd2 calls it at most once per
     * loader.
     */
    private boolean loading;
    private boolean waitingFirstLoad;
    private boolean firstLoaded;
    private i nativeAd;
    private AdHolder holder;

    @Override
    public final void loadAd2(Context context, AdHolder holder) {
        new StringBuilder("loadAd() hash:").append(hashCode());
        this.holder = holder;
        // The row starts hidden; only the a(a_2) path makes it visible.
        this.holder.setAdViewVisible(false);
        new StringBuilder("preload() hash:").append(hashCode());
        // The i object is created once and reused by every later loadAd2 call on this loader.
        if (nativeAd == null) {
            nativeAd = new i(context, unitId);
            nativeAd.a(this);
        }
        // When nativeAd.a.b() holds, a(a_2) runs directly, but only if nativeAd.a.e() passes
        // StringUtils.isUrl; otherwise nothing is shown.
        if (nativeAd.a.b()) {
            if (StringUtils.isUrl(nativeAd.a.e())) {
                a(nativeAd);
            }
        } else {
            if (!loading) {
                holder.setAdViewVisible(false);
                nativeAd.a();
                loading = true;
            }
        }
        // Runs on every call with the holder's ad view, whichever branch ran above.
        nativeAd.a(holder.getAdView());
    }

    @Override
    public void a(b_2 error) {
        new StringBuilder("onError code:").append(error.i).append(" msg:").append(error.j).append(" hash:").append(hashCode());
        // Hides the row on error; before the first loadAd2 there is no holder, and nothing
        // happens.
        if (holder != null) {
            holder.setAdViewVisible(false);
        }
    }

    @Override
    public void a(a_2 loadedAd) {
        new StringBuilder("onAdLoaded ad:").append(loadedAd).append(" mNativeAd:").append(nativeAd).append(" isFirstLoaded:")
                .append(firstLoaded).append(" hash:").append(hashCode());
        // Callbacks for any object other than the current nativeAd are dropped.
        if (nativeAd != loadedAd) {
            return;
        }
        if (firstLoaded) {
            firstLoaded = false;
        }

        // Nothing is bound when there is no holder or its host activity is already destroyed.
        if (holder != null) {
            if (holder.getAdView().getContext() instanceof BaseActivity) {
                if (((BaseActivity) holder.getAdView().getContext()).isDestroyed()) {
                    return;
                }
            } else if (holder.getAdView().getContext() instanceof BaseSecondActivity) {
                if( ((BaseSecondActivity) holder.getAdView().getContext()).isDestroyed()){
                    return;
                }
            }
            holder.setAdViewVisible(true);
        } else {
            return;
        }

        // Arguments follow the CommonAd constructor order: title a.e(), subtitle a.g(), cover
        // c().a(), call to action a.h(), icon b().a(), social context a.i(), extra info e().a(),
        // rank 0.0. Each nullable getter gives a null field instead of a NullPointerException.
        CommonAd ad = new CommonAd(nativeAd.a.e(), nativeAd.a.g(), nativeAd.c() == null ? null : nativeAd.c().a(), nativeAd.a.h(),
                nativeAd.b() == null ? null : nativeAd.b().a(), nativeAd.a.i(),
                nativeAd.e() == null ? null : nativeAd.e().a(), 0.0);
        ad.socialContext = nativeAd.a.i();
        holder.bindAd(ad);

        FrameLayout layout = holder.getAdContainer();

        layout.setVisibility(View.VISIBLE);
        // Each load callback adds a new AdChoicesView to the holder's container.
        AdChoicesView adChoicesView = new AdChoicesView(holder.getAdView().getContext(), nativeAd, false);
        adChoicesView.setClickable(true);
        layout.addView(adChoicesView);
        nativeAd.a(holder.getAdView());

        if (waitingFirstLoad) {
            waitingFirstLoad = false;
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void b(a_2 ad) {
        new StringBuilder("onLoggingImpression ad:").append(ad.getPlacementId());
    }
}
