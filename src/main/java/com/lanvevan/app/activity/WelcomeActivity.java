/*
 * Runs the startup splash: it injects its dependencies, starts the notification refresh, may load
 * and show a welcome interstitial ad, seeds a default playlist on first run, schedules an hourly
 * remote-config refresh and then opens MainActivity. Several paths lead to MainActivity: the
 * delayed Runnable posted at the end of onCreate, the ad listener's close and failure callbacks,
 * and the countdown's onFinished, with startMainActivity letting only the first through.
 * needShowAd and the interstitialAd reference are shared by these callbacks, and clearing them is
 * how a late-loading ad is kept from showing.
 */
package com.lanvevan.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.internal.config.zzv;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanvevan.app.ad.AdmobNativeAdLoader;
import com.lanvevan.app.common.ImageLoader;
import com.lanvevan.app.model.Menu;
import com.lanvevan.app.model.db.DBManager;
import com.lanvevan.app.presenter.AdPresenter;
import com.lanvevan.app.presenter.ConfigPresenter;
import com.lanvevan.app.presenter.MVPresenter;
import com.lanvevan.app.presenter.NotificationPresenter;
import com.lanvevan.app.presenter.RemoteConfigFetchListener;
import com.lanvevan.app.presenter.history.MvPlayerPresenter;
import com.lanvevan.app.statistics.FirebaseStatistics;
import com.lanvevan.app.utils.AppInitializer;
import com.lanvevan.app.utils.CountdownToast;
import com.lanvevan.app.utils.InstallInfo;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class WelcomeActivity extends Activity implements CountdownToast.CountdownListener {
    static final String TAG = WelcomeActivity.class.getSimpleName();
    @Inject MvPlayerPresenter playerPresenter;
    @Inject AdPresenter adPresenter;
    @Inject ConfigPresenter configPresenter;
    @Inject MVPresenter mvPresenter;
    @Inject NotificationPresenter notificationPresenter;
    @Inject DBManager dbManager;
    Handler handler;
    InterstitialAd interstitialAd;

    /**
     * Starts true; the ad callbacks and the delayed Runnables clear it, and onAdLoaded shows an ad
     * only while it is still true. Nothing clears it when the ad block is skipped, so the main
     * delay then keeps its configured value.
     */
    boolean needShowAd = true;

    /**
     * java.util.Timer runs timerTask on its own background thread, not on the main thread.
     */
    private final Timer timer = new Timer();
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            ConfigPresenter configPresenter = WelcomeActivity.this.configPresenter;
            configPresenter.fetchStartupConfig();
            // 0 when the config-settings flag read here is set, otherwise 3600 seconds; the value
            // is passed to the fetch below.
            long cacheExpiration = configPresenter.remoteConfig.c().getConfigSettings().a ? 0 : 60 * 60;

            FirebaseRemoteConfig remoteConfig = configPresenter.remoteConfig;
            // The fetch result is given a RemoteConfigFetchListener bound to the same
            // ConfigPresenter.
            remoteConfig.a(cacheExpiration, new zzv(remoteConfig.d)).a(new RemoteConfigFetchListener(configPresenter));

            // With auto-refresh on, FM tracks reload on every hourly run; otherwise onCreate loads
            // them once.
            if (configPresenter.shouldAutoRefreshFmTracks()) mvPresenter.loadFmTracks();
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, TAG + ".onCreate");
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ((MainApplication) getApplicationContext()).appComponent.inject(this);

        // 后台静默拉取通知消息，先执行，后续有用
        notificationPresenter.refreshMessages();
        // 可能是点击推送消息进入本 Activity，处理 Intent 中携带的推送消息
        notificationPresenter.handleIntent(getIntent());


        Log.i(TAG, TAG + ".init");
        handler = new Handler();
        interstitialAd = new InterstitialAd(this);
        // Seconds become milliseconds and are truncated: 2.5 gives 2500, anything under 0.001
        // gives 0, which skips the ad block.
        long waitAds = (long) (configPresenter.getMaxSecBeforeMainActivity() * 1000.0F);
        if (waitAds > 0 && !adPresenter.isAdFree()) {
            String placement = adPresenter.getAdPlacement(AdPresenter.AdType.WELCOME_INTERTIAL);
            boolean inSample = AdmobNativeAdLoader.isInSample(adPresenter.getAdPercentage(AdPresenter.AdType.INUSE_INTERTIAL));
            // For users inside the sample drawn from the INUSE_INTERTIAL percentage, the placement
            // is replaced by the fixed unit id.
            if (inSample) placement = "ca-app-pub-0000000000000000/0000000000";

            interstitialAd.setAdUnitId(placement);
            interstitialAd.a(false);
            interstitialAd.a(AdmobNativeAdLoader.buildAdRequest());
            Log.i(TAG, "tryAdmobAds, loading interstitial ad (" + placement + ")");
            FirebaseStatistics.logAction("loading_admob_welcome");

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The ad is shown only if needShowAd is still set and the player is idle or
                    // one of the two lock checks passes; otherwise it is dropped so later checks
                    // see no ad.
                    Log.i(TAG, "onAdLoaded() isPlayerPlaying: " + playerPresenter.isPlaying +
                            ", mNeedShowAd: " + needShowAd + "， isLoaded：" + (interstitialAd != null && interstitialAd.a.isLoaded()));
                    FirebaseStatistics.logAction("loaded_admob_welcome");
                    // 已经超过最大等待时间，或没广告但在放歌，则不显示正在加载的广告
                    if (needShowAd && (interstitialAd != null && interstitialAd.a.isLoaded()) &&
                            (!playerPresenter.isPlaying || playerPresenter.isPlayEvenLocked() || playerPresenter.isEvenLockedAllowed())) {
                        interstitialAd.a.show();
                        // The countdown length comes from remote config: 5 starts a 5-second
                        // CountdownToast whose onFinished opens MainActivity, while 0 or less
                        // leaves closing to the user.
                        int hideAdsAfterSeconds = (int) configPresenter.remoteConfig.a("int_max_sec_to_hide_welcome_ads", "configns:firebase");
                        if (hideAdsAfterSeconds > 0)
                            CountdownToast.getInstance().start(hideAdsAfterSeconds, WelcomeActivity.this, WelcomeActivity.this);
                    } else {
                        needShowAd = false;
                        interstitialAd = null;
                    }
                    // Counted on every load, whether or not the ad was shown.
                    adPresenter.incrementCount();
                }
                @Override public void onAdOpened() { Log.i(TAG, TAG + ".onAdOpened"); }
                @Override public void onAdClosed() {
                    Log.i(TAG, TAG + ".onAdClosed");
                    CountdownToast.getInstance().cancel();
                    needShowAd = false;
                    interstitialAd = null;
                    startMainActivity();
                }
                @Override
                public void onAdLeftApplication() {
                    Log.i(TAG, TAG + ".onAdLeftApplication");
                    CountdownToast.getInstance().cancel();
                    FirebaseStatistics.logAction("click_admob_welcome");
                    needShowAd = false;
                    interstitialAd = null;
                }
                @Override public void onAdFailedToLoad(int errno) {
                    Log.i(TAG, "admob onAdFailedToLoad:" + errno);
                    FirebaseStatistics.logAction("error_admob_welcome_" + errno);
                    needShowAd = false;
                    interstitialAd = null;
                    startMainActivity();
                }
            });
        }


        // 加载配置、历史等信息
        Log.i(TAG, TAG + ".initDefer");
        // A zero menu count is treated as a first run and seeds an empty "My Playlist" menu of
        // type mv; if menus exist while the install still reads as new, markAsUpgraded is called
        // before installType is reported.
        int count = dbManager.getMenuCount();
        Log.i(TAG, "menuCount:" + count);
        if (count == 0) {
            Menu menu = new Menu();
            menu.setName("My Playlist");
            menu.setType("mv");
            menu.setCount(0);
            menu.setIcon("");
            playerPresenter.insertMenuIfAbsent(menu);
        } else {
            if (InstallInfo.isNewInstall(getApplicationContext())) InstallInfo.markAsUpgraded(getApplicationContext());
        }
        // A new install reports new0.1.8, an upgrade replace0.1.8, anything else old0.1.8.
        FirebaseStatistics.setUserProperty("installType", (InstallInfo.isNewInstall(getApplicationContext()) ? "new" :
                (InstallInfo.isUpgrade(getApplicationContext()) ? "replace" : "old")) + "0.1.8");

        AppInitializer.init(getApplicationContext());
        ImageLoader.getInstance().registerCallbacks(getApplication());

        // 后台启动一个定时器，提前获取Firebase配置信息
        scheduleConfigRefresh();
        // FM tracks are loaded once here only when the timer task will not reload them.
        if (!configPresenter.shouldAutoRefreshFmTracks()) mvPresenter.loadFmTracks();


        // 开启定时器，如果没有广告机会，或没能在限定时间内加载完成广告，或广告失败或无广告，那么启动主界面
        Log.i(TAG, TAG + ".initDefer");
        // Same config value as the ad wait, but zeroed when no ad is wanted and capped at 5000 ms:
        // 7.5 seconds gives 5000, 3 gives 3000.
        long waitMain = (long) (configPresenter.getMaxSecBeforeMainActivity() * 1000.0F);
        if (!needShowAd) waitMain = 0;
        if (waitMain > 5000) waitMain = 5000;
        Log.i(TAG, "welcome init: " + (interstitialAd != null && interstitialAd.a.isLoaded()) +
                ", isPlayerPlaying: " + playerPresenter.isPlaying + ", mNeedShowAd: " + needShowAd +
                ", waitMain: " + waitMain);
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                Log.i(TAG, TAG + ".postDelayed");
                // Grace period for a late ad, from a separate remote-config key, capped at 2000
                // ms: 5 gives 2000.
                long waitAds = 1000 * (int) configPresenter.remoteConfig.a("int_max_sec_before_welcome_ads", "configns:firebase");
                if (waitAds > 2000) waitAds = 2000;
                Log.i(TAG, "welcome postDelayed: " + (interstitialAd != null && interstitialAd.a.isLoaded()) +
                        ", isPlayerPlaying: " + playerPresenter.isPlaying + ", mNeedShowAd: " + needShowAd +
                        "， waitAds：" + waitAds);
                // With a loaded ad, an idle player and needShowAd still set, this branch does not
                // navigate; MainActivity is then opened by onAdClosed or the countdown's
                // onFinished.
                if (needShowAd && (interstitialAd != null && interstitialAd.a.isLoaded()) && !playerPresenter.isPlaying) {
                    handler.removeCallbacks(this);
                    needShowAd = false;
                } else {
                    // Otherwise MainActivity opens at once, and after the grace period needShowAd
                    // and the ad are cleared so an ad loading later is not shown.
                    startMainActivity();
                    handler.postDelayed(new Runnable() {
                        @Override public void run() {
                            handler.removeCallbacks(this);
                            if (needShowAd) {
                                needShowAd = false;
                                interstitialAd = null;
                            }
                        }
                    }, waitAds);
                }
                Log.i(TAG, TAG + ".postDelayed");
            }
        }, waitMain);

        Log.i(TAG, TAG + ".init");

        Log.i(TAG, TAG + ".onCreate");
    }


    /**
     * Finishing the splash keeps back navigation from returning here; it may be reached from
     * several callbacks, and only the first one opens MainActivity.
     */
    final void startMainActivity() {
        if (isFinishing()) return;
        Intent mainIntent = new Intent(WelcomeActivity.this, MainActivity.class);
        WelcomeActivity.this.startActivity(mainIntent);
        WelcomeActivity.this.finish();
    }

    private void scheduleConfigRefresh() {
        try {
            // Runs timerTask at once and then every 3,600,000 ms, one hour; a scheduling failure
            // such as IllegalStateException is swallowed, leaving no refresh.
            timer.schedule(timerTask, 0, 60 * 60 * 1000);
        } catch (Throwable t) { t.getMessage(); }
    }

    /**
     * Called when the CountdownToast started in onAdLoaded runs out, taking the same guarded path
     * to MainActivity.
     */
    @Override public final void onFinished() {
        startMainActivity();
    }
}
