/*
 * Deprecated RecyclerView holder whose item view is itself a NativeExpressAdView; it loads one ad
 * and collapses or expands the row by the result. bind hands the row to an AdmobLoader, which sets
 * its own listener and then calls bindAd back. bindAd replaces that listener with this holder's
 * own and starts a request, keeping the row hidden until a load or failure arrives. The adLoaded
 * flag is shared with the listener callbacks and stops later binds from loading again once any
 * result has come in.
 */
package com.lanvevan.app.ad;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lanvevan.app.view.BaseViewHolder2;

@Deprecated
public class AdViewHolder extends BaseViewHolder2 implements AdHolder {
    private static final String TAG = AdViewHolder.class.getSimpleName();
    /**
     * Set on success and on failure alike; once it is true, bindAd starts no further request for
     * this row.
     */
    private boolean adLoaded = false;

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final FrameLayout getAdContainer() {
        // Always null; this holder has no separate container, because the item view is the ad
        // itself.
        return null;
    }

    @Override
    public final View getAdView() {
        return this.itemView;
    }

    @Override
    public final void setAdViewVisible(boolean visible) {
        new StringBuilder("setAdViewVisible visible:").append(visible);

        // Existing row params are reused; when the view has none yet, zero-size RecyclerView
        // params are created so the assignments below have an object.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(0, 0);
        }
        if (visible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            this.itemView.setVisibility(View.VISIBLE);
        } else {
            // Hidden rows get zero width and height as well as GONE, so the RecyclerView leaves no
            // gap for them.
            layoutParams.height = 0;
            layoutParams.width = 0;
            this.itemView.setVisibility(View.GONE);
        }
        this.itemView.setLayoutParams(layoutParams);
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * data must be an AdmobLoader, or the cast throws ClassCastException; the loader then calls
     * bindAd back with this holder.
     */
    @Override
    public final void bind(Object data) {
        ((AdmobLoader) data).loadAd2(itemView.getContext(), this);
    }

    @Override
    public final void bindAd(CommonAd ad) {
        new StringBuilder("populateView  item view visibility = ").append(itemView.getVisibility() == View.VISIBLE);
        // The cast assumes that the row layout's root view is a NativeExpressAdView.
        final NativeExpressAdView adView = (NativeExpressAdView) itemView;

        // Skips when a result has already arrived or a request is in flight, so rebinding a
        // recycled row does not send duplicate requests.
        if (!adLoaded && !adView.isLoading()) {
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adLoaded = true;
                    setAdViewVisible(true);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failure also counts as loaded, so the next bind does not retry and the row
                    // stays collapsed.
                    adLoaded = true;
                    setAdViewVisible(false);
                    new StringBuilder("AdmobView is onAdFailedToLoad. code:").append(errorCode);
                }

            });

            adView.loadAd(AdmobNativeAdLoader.buildAdRequest());
            // Collapses the row while the request is pending; onAdLoaded expands it later.
            if (!adLoaded) {
                setAdViewVisible(false);
            }
        }
    }
}
