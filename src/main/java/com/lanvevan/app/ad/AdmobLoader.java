/*
 * Deprecated one-shot loader that sets up an AdViewHolder's NativeExpressAdView and hands the
 * request to the holder's bindAd. loadAd2 runs under a private lock. It returns at once when a
 * result has already set loaded, or when the hosting BaseActivity or BaseSecondActivity is
 * destroyed. Otherwise it fills in the ad unit id and a 360x100 size only where the view has none,
 * sets a listener that records the result and toggles the row, and finally calls bindAd(null).
 */
package com.lanvevan.app.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.base.BaseSecondActivity;
import com.lanvevan.app.utils.StringUtils;

@Deprecated
public class AdmobLoader extends AdLoader {
    /**
     * Last holder passed in; the listener callbacks read it when the ad resolves.
     */
    AdHolder holder;

    static final String TAG = AdmobLoader.class.getSimpleName();
    /**
     * Read under the lock in loadAd2, but written from the listener callbacks outside it.
     */
    boolean loaded;
    private Object lock = new Object();

    @Override
    public final void loadAd2(Context context, AdHolder holder) {
        synchronized (lock) {
            if (loaded) {
                return;
            }
            this.holder = holder;
            if (this.holder != null) {
                if (this.holder.getAdView().getContext() instanceof BaseActivity) {
                    if (((BaseActivity) this.holder.getAdView().getContext()).isDestroyed()) {
                        return;
                    }
                } else if (this.holder.getAdView().getContext() instanceof BaseSecondActivity) {
                    if( ((BaseSecondActivity) this.holder.getAdView().getContext()).isDestroyed()){
                        return;
                    }
                }
                // The holder must be an AdViewHolder whose item view is a NativeExpressAdView; any
                // other AdHolder type fails the cast.
                AdViewHolder adViewHolder = (AdViewHolder) this.holder;
                NativeExpressAdView expressAdView = (NativeExpressAdView) adViewHolder.itemView;
                // An id already set on the view wins over unitId, so a recycled view keeps its
                // first unit.
                if (StringUtils.isEmpty(expressAdView.getAdUnitId())) {
                    expressAdView.setAdUnitId(unitId);
                }

                // Fallback size in dp, applied only when the view has no size yet.
                AdSize adSize = new AdSize(360, 100);
                if (expressAdView.getAdSize() == null) {
                    expressAdView.setAdSize(adSize);
                }
                expressAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        loaded = true;
                        AdmobLoader.this.holder.setAdViewVisible(true);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        loaded = true;
                        AdmobLoader.this.holder.setAdViewVisible(false);
                        new StringBuilder("AdmobView is onAdFailedToLoad. code:").append(errorCode);
                    }
                });
                // AdViewHolder.bindAd reads nothing from its argument; it replaces this listener
                // with its own and issues the request.
                this.holder.bindAd(null);
            }
        }
    }
}
