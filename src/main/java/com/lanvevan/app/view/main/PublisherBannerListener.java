/*
 * Handles the DFP banner's events for one AdContainer, writing that container's package-private
 * fields directly.
 */
package com.lanvevan.app.view.main;

import com.google.android.gms.ads.AdListener;
import com.lanvevan.app.statistics.FirebaseStatistics;

public final class PublisherBannerListener extends AdListener {
    final AdContainer container;
    final String placement;

    public PublisherBannerListener(AdContainer this$0, String str) {
        container = this$0;
        placement = str;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        FirebaseStatistics.logAction("error_doubleclickbanner_" + placement + "_" + errorCode);
        container.adLoaded = false;
        // Fall back to the AdMob banner
        container.publisherAdView = null;
        // A value of 0 is AdContainer.ADMOB, so later reloads in updateVisibility go through the
        // AdMob view that loadAd creates for the same placement.
        container.adMode = 0;
        container.loadAd(placement);
    }

    @Override
    public final void onAdLoaded() {
        FirebaseStatistics.logAction("loaded_doubleclickbanner_" + placement);
        container.adLoaded = true;
        container.updateVisibility();
        container.adManager.incrementCount();
    }

    @Override
    public final void onAdOpened() {
        FirebaseStatistics.logAction("click_doubleclickbanner_" + placement);
        // A clicked ad counts as used up, so updateVisibility requests a fresh DFP banner and
        // hides the container.
        container.adLoaded = false;
        container.updateVisibility();
    }
}
