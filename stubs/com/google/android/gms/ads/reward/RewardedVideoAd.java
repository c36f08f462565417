// Stand-in for the Google Mobile Ads SDK: RewardedVideoAd. It loads nothing, reports no fill and
// never rewards by itself; only a caller invoking the listener's onRewarded grants a reward.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

public final class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return listener;
    }

    public void loadAd(String adUnitId, c_2 request) {
        // Always reports no fill; the real SDK can load an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(c_2.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
