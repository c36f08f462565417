/*
 * Hosts a small banner ad and shows it only once it has loaded, while nothing plays and the user
 * is not ad-free. Callers assign adManager, adConfig and adMode, then call loadDoubleClickBanner
 * or loadAd. Each of these builds an ad view, takes its ad unit from AdPresenter, attaches a
 * listener, and adds the view only when the unit id is non-empty. The listener callbacks set
 * adLoaded and call updateVisibility, which requests a new ad for the current adMode when none is
 * loaded, then hides or fades in the container. playerState and adConfig are read without null
 * checks once an ad reports loaded.
 */
package com.lanvevan.app.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.squareup.otto.Subscribe;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.StringUtils;
import com.lanvevan.app.utils.ViewUtils;

public class AdContainer extends LinearLayout {

    /**
     * These are the values of adMode that updateVisibility switches on; the default of -1 matches
     * neither, so no reload is requested.
     */
    public static final int ADMOB = 0;
    public static final int DFP = 1;

    static final String TAG = AdContainer.class.getSimpleName();
    public PublisherAdView publisherAdView;
    MvPlayerPresenter playerState;
    public AdPresenter adManager;
    public ConfigPresenter adConfig;
    public int adMode = -1;
    public String placement;
    /**
     * Package-private so that PublisherBannerListener can set it from its callbacks.
     */
    boolean adLoaded;
    private AdView adView;
    /**
     * Set true after the delayed fade-in runs and false when the container is hidden.
     */
    private boolean shown;

    public AdContainer(Context context) {
        this(context, null);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(final String placement) {
        adView = new AdView(getContext());
        adView.setAdSize(AdSize.g);
        // This default unit is kept when the sample check passes or when the placement matches
        // none of the four names below.
        String placementId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        // The per-placement unit is looked up only outside the sample, and the sample is decided
        // from the INUSE_INTERTIAL percentage.
        if (!AdmobNativeAdLoader.isInSample(adManager.getAdPercentage(AdPresenter.AdType.INUSE_INTERTIAL))) {
            if (placement.equals("main")) {
                placementId = adManager.getAdPlacement(AdPresenter.AdType.MAIN_TINYBANNER_ADMOB);
            } else if (placement.equals("custommvlist")) {
                placementId = adManager.getAdPlacement(AdPresenter.AdType.MENU_TINYBANNER_ADMOB);
            } else if (placement.equals("search")) {
                placementId = adManager.getAdPlacement(AdPresenter.AdType.SEARCH_TINYBANNER_ADMOB);
            } else if (placement.equals("playlist")) {
                placementId = adManager.getAdPlacement(AdPresenter.AdType.PLAYLIST_TINYBANNER_ADMOB);
            }

        }
        adView.setAdUnitId(placementId);
        adView.b();
        adView.setAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(int errorCode) {
                // The log key joins placement and code, so placement "main" with error code 3 logs
                // "error_admobbanner_main_3".
                FirebaseStatistics.logAction("error_admobbanner_" + placement + "_" + errorCode);
                // A failed load does not call updateVisibility, so the container keeps its current
                // visibility.
                adLoaded = false;

            }

            @Override
            public final void onAdLoaded() {
                FirebaseStatistics.logAction("loaded_admobbanner_" + placement);
                adLoaded = true;

                updateVisibility();
                adManager.incrementCount();

            }

            @Override
            public final void onAdLeftApplication() {
                FirebaseStatistics.logAction("click_admobbanner_" + placement);
                // A click counts as using up the ad: clearing adLoaded makes updateVisibility
                // request a new one and hide the container.
                adLoaded = false;
                updateVisibility();

            }
        });

        // With an empty unit id no request is made and the view is not added, but adView stays
        // assigned, and its empty id also blocks the reload in updateVisibility.
        if (StringUtils.isNotEmpty(adView.getAdUnitId())) {
            FirebaseStatistics.logAction("loading_admobbanner_" + placement);

            adView.a(AdmobNativeAdLoader.buildAdRequest());
            addView(adView);
        }
    }

    /**
     * Loads the DFP tiny banner; PublisherBannerListener falls back to loadAd when it fails.
     */
    public void loadDoubleClickBanner(final String placement) {
        publisherAdView = new PublisherAdView(getContext());
        publisherAdView.setAdSizes(AdSize.g);
        // The unit is always MAIN_TINYBANNER_FLUCTADX whatever the placement; the placement
        // reaches only the logs and the request builder.
        publisherAdView.setAdUnitId(adManager.getAdPlacement(AdPresenter.AdType.MAIN_TINYBANNER_FLUCTADX));
        publisherAdView.setAdListener(new PublisherBannerListener(this, placement));
        if (StringUtils.isNotEmpty(publisherAdView.getAdUnitId())) {
            FirebaseStatistics.logAction("loading_doubleclickbanner_" + placement);
            publisherAdView.a(AdmobNativeAdLoader.buildDoubleClickRequest(placement));
            addView(publisherAdView);
        }
    }


    final void updateVisibility() {
        if (!adLoaded) {
            switch (adMode) {
                case ADMOB:
                    if (adView != null && StringUtils.isNotEmpty(adView.getAdUnitId())) {
                        adView.a(AdmobNativeAdLoader.buildAdRequest());
                    }
                    break;

                case DFP:
                    if (publisherAdView != null && StringUtils.isNotEmpty(publisherAdView.getAdUnitId())) {
                        // Reloads in DFP mode always build the request with "search", not with the
                        // placement first given.
                        publisherAdView.a(AdmobNativeAdLoader.buildDoubleClickRequest("search"));
                    }
                    break;
            }

        }

        // Show only a loaded ad while nothing is playing (or playback is locked), for users who are not ad-free
        if (!(adLoaded && (!playerState.isStateCurrent() && !playerState.isPlaying || playerState.isPlayEvenLocked() || playerState.isEvenLockedAllowed()) && !adManager.isAdFree() && adConfig.shouldShowTinyBannerAds())) {
            // Hiding happens only from VISIBLE, so a container that is already gone is not touched
            // again.
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);
                shown = false;
            }
        } else {
            // After 2000 ms only adLoaded and the playback state are checked again. A locked,
            // playing state passes the outer test but fails this one, so nothing fades in.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adLoaded && !playerState.isStateCurrent() && !playerState.isPlaying) {
                        ViewUtils.fadeIn(AdContainer.this);
                        shown = true;
                    }
                }
            }, 2000);
        }
    }

    @Subscribe
    public void onMusicEvent(PlayerPlayingEvent event) {
        updateVisibility();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);

        // onMusicEvent ignores its argument, so a null event just runs the initial visibility
        // check on attach.
        onMusicEvent(null);

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register in onAttachedToWindow, so bus posts stop reaching a detached
        // container.
        EventBusHelper.getInstance().unregister(this);
    }

}
