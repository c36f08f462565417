/*
 * Loads and caches the app's ads: an in-use interstitial fired by a timer, a rewarded video that
 * grants an ad-free window, and native ads kept in two lists keyed "main" and "playlist". The
 * constructor first has the app component fill config and adManager, then reads config to post
 * delayed native loads and arm the interstitial timer. Both native loaders get this presenter as
 * their AdDataCallback, so onAdData appends each ad to its list and schedules a
 * RefreshNativeAdsTask. getNativeAd2 hands out a random cached ad, drops it after a delay, and
 * schedules a reload once the list is empty. Unit ids and percentages per AdType come from
 * preferences, falling back to the enum defaults.
 */
package com.lanvevan.app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lanvevan.app.R;
import com.lanvevan.app.activity.BaseActivity;
import com.lanvevan.app.activity.MainApplication;
import com.lanvevan.app.ad.AdDataCallback;
import com.lanvevan.app.ad.AdProvider;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.ad.CommonAd;
import com.lanvevan.app.ad.FacebookNativeAdLoader;
import com.lanvevan.app.event.AdInterstitialShowEvent;
import com.lanvevan.app.event.PlayerPlayingEvent;
import com.lanvevan.app.common.EventBusHelper;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.CountdownToast;
import com.lanvevan.app.utils.ForegroundTracker;
import com.lanvevan.app.utils.InstallInfo;
import com.lanvevan.app.utils.PreferenceHelper;
import com.lanvevan.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdPresenter implements AdDataCallback, CountdownToast.CountdownListener {
    private static final String TAG = AdPresenter.class.getSimpleName();
    /**
     * 3000 ms below Lollipop, 1000 ms above Oreo, 2000 ms otherwise; every native load waits this
     * long, and it is also the floor for the reload and drop delays.
     */
    public static final int DEFAULT_DELAY = InstallInfo.isBelowLollipop() ? 3000 : (InstallInfo.isAboveOreo() ? 1000 : 2000);

    /**
     * Preference keys are built from the first constructor argument (prefKey), not the constant
     * name, e.g. PLAYLIST_NATIVE_FACEBOOK reads "VIDEO_NATIVE_FACEBOOK_ID" and
     * "VIDEO_NATIVE_FACEBOOK_PER"; the second argument is the fallback unit id and the third the
     * fallback percentage.
     */
    public enum AdType {
        WELCOME_INTERTIAL("WELCOME_INTERTIAL", "ADMOB_WELCOME_INTERSTITIAL_ID", 100),
        INUSE_INTERTIAL("INUSE_INTERTIAL", "ADMOB_INUSE_INTERSTITIAL_ID", 100),
        LIST_EXPRESS("LIST_EXPRESS", "ADMOB_LIST_EXPRESS_ID", 100),
        LIST_FACEBOOK("LIST_FACEBOOK", "FACEBOOK_LIST_PLACEMENT_ID", 100),

        MAIN_TINYBANNER_ADMOB("MAIN_TINYBANNER_ADMOB", "ADMOB_TINYBANNER_ID", 100),
        MAIN_TINYBANNER_FLUCTADX("MAIN_TINYBANNER_FLUCTADX", "FLUCTADX_MAIN_TINYBANNER_ID", 0),
        SEARCH_TINYBANNER_ADMOB("SEARCH_TINYBANNER_ADMOB", "ADMOB_TINYBANNER_ID", 100),
        MENU_TINYBANNER_ADMOB("MENU_TINYBANNER_ADMOB", "ADMOB_TINYBANNER_ID", 100),
        PLAYLIST_TINYBANNER_ADMOB("PLAYLIST_TINYBANNER_ADMOB", "ADMOB_TINYBANNER_ID", 100),

        SEARCH_BIGBANNER_ADMOB("SEARCH_BIGBANNER_ADMOB", "ADMOB_SEARCH_BIGBANNER_ID", 0),
        SEARCH_BIGBANNER_FLUCTADX("SEARCH_BIGBANNER_FLUCTADX", "FLUCTADX_SEARCH_BIGBANNER_ID", 0),
        SEARCH_BIGBANNER_LORLEVIK("SEARCH_BIGBANNER_LORLEVIK", "LORLEVIK_SEARCH_BIGBANNER_ID", 90),
        SEARCH_BIGBANNER_BELVEVO("SEARCH_BIGBANNER_BELVEVO", "BELVEVO_SEARCH_BIGBANNER_ID", 10),

        MENU_BIGBANNER_ADMOB("MENU_BIGBANNER_ADMOB", "ADMOB_MENU_BIGBANNER_ID", 0),
        MENU_BIGBANNER_FLUCTADX("MENU_BIGBANNER_FLUCTADX", "FLUCTADX_MENU_BIGBANNER_ID", 90),
        MENU_BIGBANNER_LORLEVIK("MENU_BIGBANNER_LORLEVIK", "LORLEVIK_MENU_BIGBANNER_ID", 0),
        MENU_BIGBANNER_BELVEVO("MENU_BIGBANNER_BELVEVO", "BELVEVO_MENU_BIGBANNER_ID", 10),

        PLAYLIST_NATIVE_ADMOB("PLAYLIST_NATIVE_ADMOB", "ca-app-pub-3940256099942544/8135179316", 100),
        PLAYLIST_NATIVE_FACEBOOK("VIDEO_NATIVE_FACEBOOK", "FACEBOOK_PLAYLIST_NATIVE_ID", 0),
        DISCOVER_NATIVE_ADMOB("DISCOVER_NATIVE_ADMOB", "ca-app-pub-3940256099942544/8135179316", 100),
        DISCOVER_NATIVE_FACEBOK("DISCOVER_NATIVE_FACEBOOK", "FACEBOOK_DISCOVER_NATIVE_ID", 0),

        TIME_OFF_BIGBANNER_LORLEVIK("TIME_OFF_BIGBANNER_LORLEVIK", "LORLEVIK_TIME_OFF_BIGBANNER_ID", 0),
        TIME_OFF_BIGBANNER_BELVEVO("TIME_OFF_BIGBANNER_BELVEVO", "BELVEVO_TIME_OFF_BIGBANNER_ID", 100);

        String adUnitId = "";
        String prefKey;
        int defaultPercentage = 0;

        AdType(String prefKey, String adUnitId, int defaultPercentage) {
            this.prefKey = prefKey;
            this.adUnitId = adUnitId;
            this.defaultPercentage = defaultPercentage;
        }
    }

    /**
     * Null until the injection call in the constructor assigns it and config; everything that
     * reads config must run after that call.
     */
    public MvPlayerPresenter adManager;
    public ConfigPresenter config;
    private PreferenceHelper adPrefs;
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedAd;
    /**
     * Set true by interstitialRunnable when the first delay expires; this class never sets it back
     * to false.
     */
    public boolean interstitialReady;
    public Handler mainHandler;
    private Context context;
    /**
     * Only "main" and "playlist" lists are created, so any other key gives null here and the load,
     * get and onAdData paths do nothing with it.
     */
    private HashMap<String, List<CommonAd>> nativeAdCache;
    private HashMap<String, AdmobNativeAdLoader> admobNativeLoaders;
    private HashMap<String, FacebookNativeAdLoader> facebookNativeLoaders;
    /**
     * Filled lazily on the first load run; a key with no entry (its percentage is zero or below)
     * makes that network load nothing for the key.
     */
    private HashMap<String, String> admobNativePlacements;
    private HashMap<String, String> facebookNativePlacements;
    /**
     * At most one pending reload runnable per key, so repeated empty-cache hits don't stack
     * reloads.
     */
    private HashMap<String, Runnable> pendingReloads;
    /**
     * Package-visible because RefreshNativeAdsTask removes its own entry here and reads the same
     * handler.
     */
    HashMap<String, Runnable> pendingRefreshes;
    /**
     * Becomes true once a RefreshNativeAdsTask runs for the key and is not cleared in this class,
     * so from then on onAdData schedules no further refresh for that key.
     */
    HashMap<String, Boolean> refreshing;
    public AdListener adListener;
    /**
     * Number of ads each loader is asked for per loadAds call.
     */
    private HashMap<String, Integer> nativeBatchSizes;

    public AdPresenter(Context context, PreferenceHelper adPrefs) {
        super();
        new StringBuilder().append(TAG).append(".init");
        this.context = context;
        this.adPrefs = adPrefs;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.interstitialReady = false;
        ((MainApplication) context.getApplicationContext()).appComponent.inject(this);

        // Uses the constructing thread's Looper; all native load, drop, reload and refresh
        // runnables run here, while interstitialRunnable goes through mainHandler. The injection
        // call just above must precede the config reads below.
        this.handler = new Handler();
        this.nativeAdCache = new HashMap<>(2);
        this.admobNativeLoaders = new HashMap<>(2);
        this.facebookNativeLoaders = new HashMap<>(2);
        this.admobNativePlacements = new HashMap<>(2);
        this.facebookNativePlacements = new HashMap<>(2);
        this.pendingReloads = new HashMap<>(2);
        this.pendingRefreshes = new HashMap<>(2);
        this.refreshing = new HashMap<>(2);
        nativeBatchSizes = new HashMap<>(2);
        nativeBatchSizes.put("main", 2);
        nativeBatchSizes.put("playlist", 2);
        nativeAdCache.put("main", new ArrayList<>(10));
        nativeAdCache.put("playlist", new ArrayList<>(10));
        // onAdData unboxes refreshing.get(key), so every key that can reach it needs a Boolean
        // entry here or that call throws.
        refreshing.put("main", false);
        refreshing.put("playlist", false);
        // Loading starts only when config allows the slot and isAdFree() is false; both loads are
        // posted with DEFAULT_DELAY and run in posting order, FacebookNativeAdLoader first.
        if (config.shouldShowMainNativeAds() && !isAdFree()) {
            loadFacebookNativeAd2("main");
            loadAdmobNativeAd2("main");
        }
        if (config.shouldShowListNativeAds() && !isAdFree()) {
            loadFacebookNativeAd2("playlist");
            loadAdmobNativeAd2("playlist");
        }

        interstitialAd = new InterstitialAd(this.context);
        // Seconds to milliseconds; zero or a negative value skips the whole block, so the
        // interstitial gets no unit id, no listener and no timer.
        int inuseInterval = config.getMinSecBeforeInuseInterstitial() * 1000;
        new StringBuilder("getMinSecBeforeInuseInterstitialAds: ").append(inuseInterval);
        if (inuseInterval > 0) {
            String placement = getAdPlacement(AdType.INUSE_INTERTIAL);
            // When AdmobNativeAdLoader.isInSample accepts this type's percentage, the fixed
            // alternate unit id replaces the configured one.
            if (AdmobNativeAdLoader.isInSample(getAdPercentage(AdType.INUSE_INTERTIAL))) {
                placement = "ADMOB_INUSE_INTERSTITIAL_ALT_ID";
            }
            interstitialAd.setAdUnitId(placement);
            // Each event is forwarded to the optional public adListener; load success bumps
            // adCount, open and close post AdInterstitialShowEvent true and false, and leaving the
            // app or closing cancels the countdown toast.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    FirebaseStatistics.logAction("loaded_admob_inuse");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    incrementCount();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    new StringBuilder("onAdFailedToLoad, errorCode:").append(i);
                    FirebaseStatistics.logAction("error_admob_inuse_" + i);
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(i);
                    }
                }

                @Override
                public void onAdOpened() {
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new AdInterstitialShowEvent(true));
                    if (adListener != null) {
                        adListener.onAdOpened();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    CountdownToast.getInstance().cancel();
                    FirebaseStatistics.logAction("click_admob_inuse");
                    if (adListener != null) {
                        adListener.onAdLeftApplication();
                    }
                }

                @Override
                public void onAdClosed() {
                    CountdownToast.getInstance().cancel();
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new AdInterstitialShowEvent(false));
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
            // the first in-use interstitial waits at least five minutes
            if (inuseInterval < 300000) {
                inuseInterval = 300000;
            }
            // Posted once: a configured 60 s becomes 300000 ms, while 600 s stays 600000 ms;
            // nothing in this class posts interstitialRunnable again.
            mainHandler.postDelayed(interstitialRunnable, inuseInterval);
            new StringBuilder().append(TAG).append(".init");
        }
    }

    /**
     * Marks the interstitial ready and requests one only when it is neither loaded nor loading, so
     * a second run issues no duplicate request; it loads but doesn't show the ad.
     */
    public Runnable interstitialRunnable = new Runnable() {
        @Override
        public void run() {
            interstitialReady = true;
            if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                interstitialAd.loadAd(AdmobNativeAdLoader.buildAdRequest());
            }
        }
    };

    /**
     * Stores the current time as the start of the ad-free window that isAdFree measures from.
     */
    private void saveAdFreeTime() {
        long adFreeTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = adPrefs.preferences.edit();
        editor.putLong("AD_FREE_TIME", adFreeTime);
        adPrefs.apply(editor);
    }

    /**
     * The first call creates the rewarded instance and its listener; later calls reuse them and
     * only issue a new load. The placement is picked with the INUSE_INTERTIAL percentage, not a
     * rewarded type.
     */
    public void loadRewardedAd(Activity activity) {
        String placement = "ADMOB_REWARDED_ID";
        if (AdmobNativeAdLoader.isInSample(getAdPercentage(AdType.INUSE_INTERTIAL))) {
            placement = "ADMOB_REWARDED_ALT_ID";
        }

        // The listener captures the activity of the first call, so rewards, toasts and the reload
        // after close always use that activity even when later calls pass another.
        if (rewardedAd == null) {
            MobileAds.initialize(context, placement);
            rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
            rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    new StringBuilder("onRewarded! currency: ").append(rewardItem.getType()).append("  amount: ")
                            .append(rewardItem.getAmount());
                    FirebaseStatistics.logAction("done_admob_reward");
                    saveAdFreeTime();
                    EventBusHelper.getInstance();
                    EventBusHelper.post(new PlayerPlayingEvent());
                    // Formats the configured hours into the message; the toast appears only for a
                    // BaseActivity.
                    String text = String.format(activity.getString(R.string.ad_free_done), config.getHourBeforeAdFreeExpired());
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity)activity).showToast(text, Toast.LENGTH_LONG);
                    }
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    FirebaseStatistics.logAction("click_admob_reward");
                }

                @Override
                public void onRewardedVideoStarted() {
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    // Requests the next video as soon as one closes, so a fresh one is being
                    // loaded for the next offer.
                    loadRewardedAd(activity);
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    new StringBuilder("onRewardedVideoAdFailedToLoad - errorcode: ").append(i);
                    FirebaseStatistics.logAction("error_admob_reward");
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                }

                @Override
                public void onRewardedVideoCompleted() {
                    FirebaseStatistics.logAction("click_admob_reward");

                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    FirebaseStatistics.logAction("loaded_admob_reward");
                }
            });
        }
        new StringBuilder("loadRewardAds: ").append(placement);
        FirebaseStatistics.logAction("loading_admob_reward");
        rewardedAd.loadAd(placement, AdmobNativeAdLoader.buildAdRequest());
    }

    /**
     * Example: 2 configured hours give 7200000 ms; a reward saved 30 minutes ago gives timeFree
     * 1800000, so true. With no saved time the default 0 makes timeFree the whole epoch time, so
     * false; a saved time in the future is negative, also false.
     */
    public boolean isAdFree() {

        long currentTimeMillis = System.currentTimeMillis();
        long adFreeTime = adPrefs.preferences.getLong("AD_FREE_TIME", 0L);
        long timeFree = currentTimeMillis - adFreeTime;
        float fValue = config.getHourBeforeAdFreeExpired() * 3600000f;
        // ad-free time lasts at least one hour
        if (fValue < 3600000f) {
            fValue = 3600000f;
        }
        return timeFree > 0L && timeFree < fValue;
    }

    /**
     * Holds this presenter with the unit id configured for the type.
     */
    public AdProvider provideAdLoader(AdType type) {
        return new AdPresenterProvider(this, getAdPlacement(type));
    }

    /**
     * Counts interstitial loads and every native ad received through onAdData.
     */
    public void incrementCount() {
        adCount++;
    }

    /**
     * Reads prefKey + "_ID", e.g. "INUSE_INTERTIAL_ID"; a stored empty string falls back to the
     * enum's unit id.
     */
    public String getAdPlacement(AdType type) {
        String placement = adPrefs.preferences.getString(type.prefKey + "_ID", type.adUnitId);
        if (StringUtils.isEmpty(placement)) {
            placement = type.adUnitId;
        }
        new StringBuilder("getAdPlacement adType:").append(type).append(" placement:").append(placement);
        return placement;
    }

    /**
     * Reads prefKey + "_PER"; zero or negative is replaced by the default, so a stored 0 for
     * SEARCH_BIGBANNER_LORLEVIK still yields 90, and only default-0 types can stay at 0.
     */
    public int getAdPercentage(AdType type) {
        int percentage = adPrefs.getInt(type.prefKey + "_PER", type.defaultPercentage);
        if (percentage <= 0) {
            percentage = type.defaultPercentage;
        }
        new StringBuilder("getAdPercentage adType:").append(type).append(" percentage:").append(percentage);
        return percentage;
    }

    Handler handler;

    /**
     * After DEFAULT_DELAY, one AdmobNativeAdLoader per key is created and reused, and it is asked
     * for nativeBatchSizes ads; a missing cache or empty placement makes the run a no-op.
     */
    private void loadAdmobNativeAd2(String key) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<CommonAd> cache = nativeAdCache.get(key);
                // Placements are computed only while the map is empty, so once any key has an
                // entry they are never recomputed; if both percentages are zero this check repeats
                // on every run.
                if (admobNativePlacements.isEmpty()) {
                    if (getAdPercentage(AdType.DISCOVER_NATIVE_ADMOB) > 0) {
                        admobNativePlacements.put("main", getAdPlacement(AdType.DISCOVER_NATIVE_ADMOB));
                    }
                    if (getAdPercentage(AdType.PLAYLIST_NATIVE_ADMOB) > 0) {
                        admobNativePlacements.put("playlist", getAdPlacement(AdType.PLAYLIST_NATIVE_ADMOB));
                    }
                }
                String placement = admobNativePlacements.get(key);
                if (cache != null && !StringUtils.isEmpty(placement)) {
                    AdmobNativeAdLoader loader = admobNativeLoaders.get(key);
                    if (loader == null) {
                        loader = new AdmobNativeAdLoader(context, placement, key);
                        admobNativeLoaders.put(key, loader);
                        loader.setListener(AdPresenter.this);
                    }
                    new StringBuilder("loadAdmobNativeAd() loading ads, adType = ").append(key).append(", cache size = ")
                            .append(cache.size());
                    loader.loadAds(nativeBatchSizes.get(key));
                }
            }
        }, DEFAULT_DELAY);
    }

    /**
     * Same flow as loadAdmobNativeAd2 but with FacebookNativeAdLoader and its own placement and
     * loader maps.
     */
    private void loadFacebookNativeAd2(String key) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<CommonAd> cache = nativeAdCache.get(key);
                if (facebookNativePlacements.isEmpty()) {
                    if (getAdPercentage(AdType.DISCOVER_NATIVE_FACEBOK) > 0) {
                        facebookNativePlacements.put("main", getAdPlacement(AdType.DISCOVER_NATIVE_FACEBOK));
                    }
                    if (getAdPercentage(AdType.PLAYLIST_NATIVE_FACEBOOK) > 0) {
                        facebookNativePlacements.put("playlist", getAdPlacement(AdType.PLAYLIST_NATIVE_FACEBOOK));
                    }
                    // When the WELCOME_INTERTIAL percentage is in sample, keys that got a
                    // placement above are switched to fixed alternate ids; keys with zero
                    // percentage stay absent.
                    if (AdmobNativeAdLoader.isInSample(getAdPercentage(AdType.WELCOME_INTERTIAL))) {
                        if (getAdPercentage(AdType.DISCOVER_NATIVE_FACEBOK) > 0) {
                            facebookNativePlacements.put("main", "FACEBOOK_DISCOVER_NATIVE_ALT_ID");
                        }
                        if (getAdPercentage(AdType.PLAYLIST_NATIVE_FACEBOOK) > 0) {
                            facebookNativePlacements.put("playlist", "FACEBOOK_PLAYLIST_NATIVE_ALT_ID");
                        }
                    }
                }
                String placement = facebookNativePlacements.get(key);
                if (cache != null && !StringUtils.isEmpty(placement)) {
                    FacebookNativeAdLoader loader = facebookNativeLoaders.get(key);
                    if (loader == null) {
                        loader = new FacebookNativeAdLoader(context, placement, key);
                        facebookNativeLoaders.put(key, loader);
                        loader.setListener(AdPresenter.this);
                    }
                    new StringBuilder("loadFacebookNativeAd() loading ads, adType = ").append(key)
                            .append(", cache size = ").append(cache.size());
                    loader.loadAds(nativeBatchSizes.get(key));
                }
            }
        }, DEFAULT_DELAY);
    }

    /**
     * Returns null when ad-free, when the key has no list, or when the list is empty, and then
     * schedules a reload. The pick is System.nanoTime() modulo size, so with 3 ads the index is 0,
     * 1 or 2, and the same ad can be handed out again before it is dropped.
     */
    public CommonAd getNativeAd2(String key) {
        CommonAd ad = null;
        final List<CommonAd> cache = nativeAdCache.get(key);
        if (!isAdFree() && cache != null && cache.size() > 0) {
            int idx = (int) (System.nanoTime() % cache.size());
            ad = cache.get(idx);
            new StringBuilder("getNativeAd(): return one native ad for ").append(key).append("\uff0c cache size=")
                    .append(cache.size());
        }
        if (ad == null) {
            scheduleNativeReload(key);
        } else {
            // Remote seconds become milliseconds and are raised to MIN_DELAY: 0.5 s gives 500 ms,
            // which becomes DEFAULT_DELAY, e.g. 2000.
            int time = (int) ((float) config.remoteConfig.getDouble("float_sec_before_drop_native_ads_after_used",
                    "configns:firebase") * 1000.0F);
            if (time < MIN_DELAY) {
                time = MIN_DELAY;
            }
            final CommonAd usedAd = ad;
            // a shown ad is dropped from the cache after a while
            handler.postDelayed(new Runnable() {
                public void run() {
                    // remove returns false when an earlier drop of the same ad already removed it,
                    // so the reload is triggered only by the removal that empties the list.
                    if (cache.remove(usedAd)) {
                        new StringBuilder("getNativeAd(): remove one native ad for ").append(key)
                                .append("\uff0c cache size=").append(cache.size());
                        if (cache.isEmpty()) {
                            scheduleNativeReload(key);
                        }
                    }
                }
            }, time);
        }
        return ad;
    }

    /**
     * Skips when a reload is already pending for the key. The runnable takes itself out of
     * pendingReloads before loading, so later calls can schedule again, and loads both networks
     * only when ForegroundTracker.updateForeground() returns true.
     */
    private void scheduleNativeReload(String key) {
        Runnable task = pendingReloads.get(key);
        if (task == null) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Runnable task = pendingReloads.remove(key);
                    handler.removeCallbacks(task);
                    if (ForegroundTracker.updateForeground()) {
                        loadFacebookNativeAd2(key);
                        loadAdmobNativeAd2(key);
                    }
                }
            };
            pendingReloads.put(key, r);

            // Remote seconds to milliseconds, floored at DEFAULT_DELAY; e.g. 10 s waits 10000 ms,
            // and each load then waits another DEFAULT_DELAY.
            int reloadTime = (int) ((float) config.remoteConfig.getDouble(
                    "float_sec_before_load_native_ads_after_exhausted", "configns:firebase") * 1000.0F);
            if (reloadTime < DEFAULT_DELAY) {
                reloadTime = DEFAULT_DELAY;
            }
            handler.postDelayed(r, reloadTime);
            new StringBuilder("startReloadNativeAd(): will load native ad for ").append(key).append(" in ").append(reloadTime).append(" sec");
        }
    }

    @Override
    public void onAdData(String placementKey, CommonAd ad) {
        // A null ad or empty key is ignored entirely, including the count.
        if (ad != null && StringUtils.isNotEmpty(placementKey)) {
            List<CommonAd> cache = nativeAdCache.get(placementKey);
            if (cache != null) {
                new StringBuilder("onAdLoaded(): loaded one native ad for ").append(placementKey)
                        .append("\uff0c cache size=").append(cache.size());
                cache.add(ad);
            }

            Runnable task = pendingRefreshes.get(placementKey);
            boolean isRefreshing = refreshing.get(placementKey);
            // Schedules a refresh 1000 ms out only when none is pending and the key is not yet
            // marked refreshing, so a batch of ads arriving together triggers one refresh.
            if (task == null && !isRefreshing) {
                task = new RefreshNativeAdsTask(this, placementKey);
                pendingRefreshes.put(placementKey, task);
                handler.postDelayed(task, 1000);
                new StringBuilder("notifyRefreshNativeAds(): will refresh ").append(placementKey).append(" native ads in ").append(1000).append(" sec");
            }
            incrementCount();
        }
    }

    @Override
    public void onFinished() {
        // Delegates to the injected adManager with this presenter's context.
        adManager.openMainActivity(context);
    }

    /**
     * Declared after DEFAULT_DELAY, so static initialisation order makes the two equal.
     */
    private static final int MIN_DELAY = DEFAULT_DELAY;
    private int adCount = 0;
}
