/*
 * Deprecated contract that lets a loader reach an ad view and its container, and toggle the view's
 * visibility.
 */
package com.lanvevan.app.ad;

import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public interface AdHolder {
    FrameLayout getAdContainer();

    void bindAd(CommonAd ad);

    void setAdViewVisible(boolean visible);

    View getAdView();
}
